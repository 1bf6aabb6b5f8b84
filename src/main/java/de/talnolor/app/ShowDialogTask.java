/*
 * Records a viewless screen as the app's dialog screen, switches it to dialog mode, then posts it
 * through postScreen with -1 and true.
 */
package de.talnolor.app;

import de.talnolor.fragments.ViewlessFragment;

class ShowDialogTask implements Runnable {
	private final TalnolorBaseApp app;
	private final ViewlessFragment fragment;

	ShowDialogTask(TalnolorBaseApp app, ViewlessFragment fragment) {
		this.app = app;
		this.fragment = fragment;
	}

	@Override
	public void run() {
		app.dialogScreen = fragment;
		fragment.setShowsDialog(true);
		app.postScreen(fragment, -1, true);
	}
}
