/*
 * Runs on the UI thread once startup has finished. It re-enables back presses, handles the pending
 * intent or drops the current stack, sets the window background, and then hands the review manager
 * to the listener.
 */
package de.talnolor.app;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.reviews.SmartReviewManager;

class ApplyReviewRunnable implements Runnable {
	private final ReviewLoadListener listener;
	private final SmartReviewManager reviewManager;

	ApplyReviewRunnable(ReviewLoadListener listener, SmartReviewManager reviewManager) {
		this.listener = listener;
		this.reviewManager = reviewManager;
	}

	@Override
	public void run() {
		listener.app.setBackPressEnabled(true);
		// A handled intent is cleared so it is not handled a second time.
		if (listener.app.handleIntent()) {
			listener.app.setIntent(null);
		}
		else {
			listener.app.removeStack(listener.app.getCurrentTag());
		}

		listener.app.getWindow().getDecorView().setBackgroundResource(R.drawable.haf_background_window);
		listener.onReviewLoaded(reviewManager);
	}
}
