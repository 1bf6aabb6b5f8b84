package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

/**
 * Tracks the press first, then opens the options and refreshes the current-position state.
 */
class OptionsClickListener implements View.OnClickListener {

    final ConnectionRequestScreen planner;

    OptionsClickListener(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onClick(View v) {
        TrackingManager.trackEvent("tripplanner-options-pressed", new TrackingParam[0]);
        planner.showOptions();
        planner.refreshCurrentPosition();
    }
}
