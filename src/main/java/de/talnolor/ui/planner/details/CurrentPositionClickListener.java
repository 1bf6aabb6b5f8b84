/*
 * Handles the current-position button: it logs a tracking event, then uses the device position
 * when location permission is granted, and otherwise shows a snackbar about the missing
 * permission.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

class CurrentPositionClickListener implements View.OnClickListener {

    final ConnectionRequestScreen planner;

    CurrentPositionClickListener(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onClick(View v) {
        TrackingManager.trackEvent("tripplanner-currentposition-pressed", new TrackingParam[0]);
        if (planner.locationChecker.isGranted()) {
            planner.useCurrentPosition();
        } else {
            planner.showLocationPermissionSnackbar();
        }
    }
}
