/*
 * Handles the switch-directions button. After logging a tracking event, it reverses the request's
 * vias and refreshes the start, target and current-position fields. It then passes the selected
 * date through SearchTimeHelper and sets the search mode to LAST_LOCATION.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.data.request.SearchLocationMode;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.utils.SearchTimeHelper;

class SwitchDirectionsClickListener implements View.OnClickListener {

    final ConnectionRequestScreen planner;

    SwitchDirectionsClickListener(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onClick(View v) {
        TrackingManager.trackEvent("tripplanner-switchdirections-pressed", new TrackingParam[0]);
        resetRequestState();
        swapLocations();
        planner.searchLocationListener.onModeChanged(SearchLocationMode.LAST_LOCATION);
    }

    private void resetRequestState() {
        planner.connection.reverseVias();
        planner.refreshStartField();
        planner.refreshTargetField();
        planner.refreshCurrentPosition();
    }

    private void swapLocations() {
        // The selector's current date is passed through resolveSearchTime and the result is
        // written back; dateTimeSelector is used here without a null check.
        planner.dateTimeSelector.setDate(SearchTimeHelper.resolveSearchTime(planner.dateTimeSelector.getDate()));
    }

}
