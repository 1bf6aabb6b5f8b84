/*
 * Handles a click on any of the options controls: it inverts the options toggle, records a
 * tracking event and opens either the location search or the options screen, chosen by the
 * isAnabOptDirectionOnly configuration flag.
 */
package de.talnolor.location.departure;

import android.view.View;

import de.talnolor.app.AppConfig2;
import de.talnolor.tracking.TrackingManager;

class OptionsClickListener implements View.OnClickListener {

    final StationTableRequestFragment fragment;

    OptionsClickListener(StationTableRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.optionsToggle != null) {
            fragment.optionsToggle.setChecked(!fragment.optionsToggle.isChecked());
        }
        TrackingManager.trackEvent("stationboard-options-pressed");
        if (AppConfig2.getInstance3().isAnabOptDirectionOnly()) {
            fragment.showOptionsDialog();
        } else {
            fragment.showStationListOptions();
        }
    }

}
