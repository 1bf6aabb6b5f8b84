/*
 * Main-thread update that shows the rating count in brackets, for example "(3)" for three entries,
 * puts the precomputed average into the stars and makes the result view visible.
 */
package de.talnolor.ui.feedback;

import android.view.View;

import java.util.List;

class ShowRatingsRunnable implements Runnable {

    /**
     * Raw List; only its size is read here.
     */
    final List ratings;
    final FeedbackConnectionResultView view;
    final float avgRating;

    ShowRatingsRunnable(FeedbackConnectionResultView view, List ratings, float avgRating) {
        this.view = view;
        this.ratings = ratings;
        this.avgRating = avgRating;
    }

    @Override
    public void run() {
        final String countText = "(" + ratings.size() + ")";
        view.countText.setText(countText);
        view.ratingBar.setRating(avgRating);
        view.setVisibility(View.VISIBLE);
    }
}
