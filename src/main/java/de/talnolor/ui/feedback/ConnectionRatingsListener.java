/*
 * Handles loaded ratings for FeedbackConnectionResultView: it clears the loading flag, hides the
 * view when nothing came back, and otherwise shows the ratings.
 */
package de.talnolor.ui.feedback;

import java.util.List;

class ConnectionRatingsListener implements RatingsListener {

    final FeedbackConnectionResultView screen;

    ConnectionRatingsListener(FeedbackConnectionResultView screen) {
        this.screen = screen;
    }

    @Override
    public void onRatingsLoaded(List<FeedbackEntry> ratings) {
        screen.loading = false;
        // The null-or-empty check also keeps averageRating from dividing by zero.
        if (ratings == null || ratings.size() == 0) {
            screen.showResult(false);
            return;
        }
        screen.showRatings(ratings);
    }
}
