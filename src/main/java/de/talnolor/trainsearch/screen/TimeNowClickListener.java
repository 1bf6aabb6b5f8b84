/*
 * Clears the selector's date and, for each visible section, sets the request back to forward
 * search and non-exact matching before redrawing the form.
 */
package de.talnolor.trainsearch.screen;

import android.view.View;

class TimeNowClickListener implements View.OnClickListener {
    final TrainSearchRequestScreen screen;

    TimeNowClickListener(TrainSearchRequestScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.suggestPresenter.setDate(null);
        // Hidden sections keep their current settings.
        if (screen.timeVisible)
            screen.request.setSearchBackward(false);

        if (screen.dateVisible)
            screen.request.setExactMatch(false);

        screen.updateViews();
    }
}
