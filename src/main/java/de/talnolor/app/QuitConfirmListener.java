package de.talnolor.app;

import android.content.DialogInterface;

/**
 * Confirms the quit question: the app's activity is finished.
 */
class QuitConfirmListener implements DialogInterface.OnClickListener {
	private final TalnolorBaseApp app;

	QuitConfirmListener(TalnolorBaseApp app) {
		this.app = app;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		app.finish();
	}
}
