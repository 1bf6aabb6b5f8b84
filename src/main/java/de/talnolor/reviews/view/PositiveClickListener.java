/*
 * Handles the positive button of the review prompt by branching on the view's current state. On
 * the start question it tracks a like and switches to the store prompt. On the store prompt or the
 * single-step Google-conform prompt it tracks the event, opens the app rating through
 * SmartReviewManager and dismisses. On the feedback prompt it opens feedback the same way and
 * dismisses. Completed views ignore clicks and unknown states throw.
 */
package de.talnolor.reviews.view;

import android.view.View;

import de.talnolor.reviews.SmartReviewManager;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

import static de.talnolor.reviews.view.SmartReviewView.STATE_COMPLETED;
import static de.talnolor.reviews.view.SmartReviewView.STATE_FEEDBACK_PROMPT;
import static de.talnolor.reviews.view.SmartReviewView.STATE_GOOGLE_CONFORM;
import static de.talnolor.reviews.view.SmartReviewView.STATE_START;
import static de.talnolor.reviews.view.SmartReviewView.STATE_STORE_PROMPT;

class PositiveClickListener implements View.OnClickListener {
    final SmartReviewView reviewView;

    PositiveClickListener(SmartReviewView reviewView) {
        this.reviewView = reviewView;
    }

    @Override
    public void onClick(View v) {
        switch (reviewView.state) {
            case STATE_START:
                TrackingManager.trackEvent("smartratings-like-pressed", new TrackingParam[0]);
                reviewView.setState(STATE_STORE_PROMPT);
                break;
            case STATE_STORE_PROMPT:
            // Falls through: both states lead to the store rating, so googleConform mode reaches
            // the rating in one click where the classic flow needs two.
            case STATE_GOOGLE_CONFORM:
                TrackingManager.trackEvent("smartratings-willrate-pressed", new TrackingParam[0]);
                SmartReviewManager.openAppRating(reviewView.getContext());

                // mark this prompt shown
                reviewView.dismiss();
                break;
            case STATE_FEEDBACK_PROMPT:
                TrackingManager.trackEvent("smartratings-willgivefeedback-pressed", new TrackingParam[0]);
                SmartReviewManager.sendFeedback(reviewView.getContext());

                // mark this prompt shown
                reviewView.dismiss();

                break;
            // Clicks after completion are ignored, so a second tap cannot open the store again or
            // record the prompt twice.
            case STATE_COMPLETED:
                break;
            default:
                throw new IllegalArgumentException("Illegal value for state: " + reviewView.state);
        }
    }
}
