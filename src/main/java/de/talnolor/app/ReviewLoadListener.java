/*
 * Startup callback. Unless the activity is finishing, it clears the startup task, marks the app
 * ready and no longer starting, then posts ApplyReviewRunnable to the UI thread, which later calls
 * onReviewLoaded.
 */
package de.talnolor.app;

import de.talnolor.app.startup.StartupListener;
import de.talnolor.reviews.SmartReviewManager;

class ReviewLoadListener implements StartupListener {
	final TalnolorBaseApp app;

	ReviewLoadListener(TalnolorBaseApp app) { this.app = app; }

	@Override
	public void onStartupComplete() {
		if (app.isFinishing()) return;

		app.startupTask = null;
		app.ready.set(true);
		app.startupInProgress = false;

		SmartReviewManager reviewManager = SmartReviewManager.getInstance(app);

		app.runOnUiThread(new ApplyReviewRunnable(this, reviewManager));
	}

	final void onReviewLoaded(SmartReviewManager reviewManager) {
		// A prompt appears only when the manager asks for one and SMARTREVIEW_AS_DIALOG is true;
		// otherwise nothing happens here.
		if (reviewManager.shouldPrompt()) {
			boolean asDialog = AppConfig2.getInstance3().getBoolean("SMARTREVIEW_AS_DIALOG", false);
			if (asDialog) {
				SmartReviewManager.showDialog(app, new ReviewDialogListener(this, reviewManager));
			}
		}
	}
}
