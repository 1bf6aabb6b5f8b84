/*
 * Handles the now button: it logs the press, clears the selected date and, if configured, ticks
 * the option view. It then refreshes the date and time display and sets the search mode to ANY.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.app.AppConfig;
import de.talnolor.data.request.SearchLocationMode;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

class NowClickListener implements View.OnClickListener {

    final ConnectionRequestScreen planner;

    NowClickListener(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onClick(View v) {
        TrackingManager.trackEvent("tripplanner-now-pressed", new TrackingParam[0]);
        planner.dateTimeSelector.setDate(null);
        // This flag is on by default; when REQUEST_NOW_ENABLES_DEPARTURE is off, the option view's
        // checked state stays as it was.
        if (AppConfig.getInstance().getBoolean("REQUEST_NOW_ENABLES_DEPARTURE", true)) {
            planner.optionView.setChecked(true);
        }
        planner.refreshDateTime();
        planner.searchLocationListener.onModeChanged(SearchLocationMode.ANY);
    }
}
