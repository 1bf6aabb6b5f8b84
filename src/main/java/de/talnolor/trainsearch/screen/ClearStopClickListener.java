/*
 * Click handler that removes the location from the screen's shared request and refreshes the form.
 */
package de.talnolor.trainsearch.screen;

import android.view.View;

import de.talnolor.data.Location2;

class ClearStopClickListener implements View.OnClickListener {
    /**
     * Screen whose request is edited in place.
     */
    final TrainSearchRequestScreen screen;

    ClearStopClickListener(TrainSearchRequestScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // Clears the stop; updateViews then empties the stop field.
        screen.request.setStartLocation(null);
        screen.updateViews();
    }
}
