/*
 * Sets exact date matching to the inverse of the date checkbox, so a checked box means non-exact
 * matching, then redraws so the date button's enabled state follows.
 */
package de.talnolor.trainsearch.screen;

import android.view.View;

class DateClickListener implements View.OnClickListener {
    final TrainSearchRequestScreen screen;

    DateClickListener(TrainSearchRequestScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.request.setExactMatch(!screen.dateCheckBox.isChecked());
        screen.updateViews();
    }
}
