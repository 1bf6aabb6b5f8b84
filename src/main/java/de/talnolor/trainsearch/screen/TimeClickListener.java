/*
 * Sets backward search to the inverse of the time checkbox, so checked means forward, then redraws
 * so the time button's enabled state follows.
 */
package de.talnolor.trainsearch.screen;

import android.view.View;

class TimeClickListener implements View.OnClickListener {
    final TrainSearchRequestScreen screen;

    TimeClickListener(TrainSearchRequestScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.request.setSearchBackward(!screen.timeCheckBox.isChecked());
        screen.updateViews();
    }
}
