/*
 * Closes the review prompt on any click by calling dismiss on its view, which completes the view
 * and records the prompt as shown.
 */
package de.talnolor.reviews.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final SmartReviewView reviewView;

    DismissClickListener(SmartReviewView reviewView) {
        this.reviewView = reviewView;
    }

    @Override
    public void onClick(View v) {
        reviewView.dismiss();
    }
}
