/*
 * Forwards the options overlay's display choices to DisplayModeSettings. Countdown and times set
 * countdown mode on and off. Line and chronological set group mode on and off. The settings object
 * only keeps these flags, and initOptionsOverlay reads them back to preselect the overlay when the
 * view is built.
 */
package de.talnolor.location;

import de.talnolor.location.stationtable.DisplayModeSettings;
import de.talnolor.location.stationtable.OptionsCallback;

class StationTableOptionsCallback implements OptionsCallback {

    final StationTableOverviewFragment outer;
    final DisplayModeSettings model;

    StationTableOptionsCallback(StationTableOverviewFragment fragment, DisplayModeSettings model) {
        outer = fragment;
        this.model = model;
    }

    @Override
    public void onCountdownSelected() {
        model.setCountdownMode(true);
    }

    @Override
    public void onTimesSelected() {
        model.setCountdownMode(false);
    }

    @Override
    public void onLineSelected() {
        model.setGroupMode(true);
    }

    @Override
    public void onChronoSelected() {
        model.setGroupMode(false);
    }
}
