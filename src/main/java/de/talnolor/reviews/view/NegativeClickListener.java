/*
 * Drives the negative button of the review prompt through SmartReviewView's state machine, reading
 * the view's package-visible state field. On the start question it tracks a dislike and moves to
 * the feedback prompt. On the feedback or store prompt it dismisses, which completes the view and
 * records the prompt. Once completed, clicks do nothing.
 */
package de.talnolor.reviews.view;

import android.view.View;

import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

import static de.talnolor.reviews.view.SmartReviewView.STATE_COMPLETED;
import static de.talnolor.reviews.view.SmartReviewView.STATE_FEEDBACK_PROMPT;
import static de.talnolor.reviews.view.SmartReviewView.STATE_START;
import static de.talnolor.reviews.view.SmartReviewView.STATE_STORE_PROMPT;

class NegativeClickListener implements View.OnClickListener {
    final SmartReviewView reviewView;

    NegativeClickListener(SmartReviewView reviewView) {
        this.reviewView = reviewView;
    }

    @Override
    public void onClick(View v) {
        switch (reviewView.state) {
            case STATE_START:
                TrackingManager.trackEvent("smartratings-dislike-pressed", new TrackingParam[0]);
                reviewView.setState(STATE_FEEDBACK_PROMPT);
                break;
            case STATE_FEEDBACK_PROMPT:
                reviewView.dismiss();
                break;
            case STATE_STORE_PROMPT:
                reviewView.dismiss();
                break;
            case STATE_COMPLETED:
                break;
            default:
                // Any other value throws, STATE_GOOGLE_CONFORM included; in that mode the view
                // hides the negative button.
                throw new IllegalArgumentException("Illegal value for state: " + reviewView.state);
        }
    }
}
