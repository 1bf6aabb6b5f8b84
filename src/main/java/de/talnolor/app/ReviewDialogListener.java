/*
 * Dismiss callback for the review dialog; on dismissal it tells the SmartReviewManager that the
 * prompt was shown.
 */
package de.talnolor.app;

import de.talnolor.reviews.ReviewDismissCallback;
import de.talnolor.reviews.SmartReviewManager;

class ReviewDialogListener implements ReviewDismissCallback {
	private final ReviewLoadListener loadListener;
	private final SmartReviewManager reviewManager;

	ReviewDialogListener(ReviewLoadListener loadListener, SmartReviewManager reviewManager) {
		this.loadListener = loadListener;
		this.reviewManager = reviewManager;
	}

	@Override
	public void onDismissed() {
		reviewManager.recordPromptShown();
	}
}
