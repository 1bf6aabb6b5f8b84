/*
 * Keeps the review view's visibility in step with its state: on every state change the view
 * computes its visibility again and that value is applied.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.reviews.view.SmartReviewView;
import de.talnolor.reviews.view.StateChangedListener;

class ReviewVisibilityListener implements StateChangedListener {

    final ConnectionRequestScreen planner;
    final SmartReviewView reviewView;

    ReviewVisibilityListener(ConnectionRequestScreen planner, SmartReviewView reviewView) {
        this.planner = planner;
        this.reviewView = reviewView;
    }

    @Override
    public void onStateChanged(int state) {
        reviewView.setVisibility(reviewView.computeVisibility());
    }
}
