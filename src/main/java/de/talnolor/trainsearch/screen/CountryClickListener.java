/*
 * Sets the request's train filter to the screen's configured filter while the country box is
 * checked, and clears it otherwise; the form is not redrawn here.
 */
package de.talnolor.trainsearch.screen;

import android.view.View;

class CountryClickListener implements View.OnClickListener {
    final TrainSearchRequestScreen screen;

    CountryClickListener(TrainSearchRequestScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.request.setTrainFilter(screen.countryCheckBox.isChecked() ? screen.uicFilter : null);
    }
}
