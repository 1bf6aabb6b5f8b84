/*
 * Opens the feedback screen when the user changes the button's stars; changes made in code, such
 * as through setTotalRating, have fromUser false and are ignored.
 */
package de.talnolor.ui.feedback;

import android.widget.RatingBar;

class RatingBarListener implements RatingBar.OnRatingBarChangeListener {

    final FeedbackButtonView view;

    RatingBarListener(FeedbackButtonView view) {
        this.view = view;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
            view.showFeedbackScreen();
        }
    }
}
