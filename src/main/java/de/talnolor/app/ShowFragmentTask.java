/*
 * Shows an ordinary screen as a dialog. It sets dialog mode, turns off instance retention, records
 * the screen as the app's dialog screen and posts it with postScreen(-1, true).
 */
package de.talnolor.app;

import de.talnolor.fragments.TalnolorFragment;

class ShowFragmentTask implements Runnable {
	private final TalnolorBaseApp app;
	private final TalnolorFragment fragment;

	ShowFragmentTask(TalnolorBaseApp app, TalnolorFragment fragment) {
		this.app = app;
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.setShowsDialog(true);
		fragment.setRetainInstance(false);
		app.dialogScreen = fragment;
		app.postScreen(fragment, -1, true);
	}
}
