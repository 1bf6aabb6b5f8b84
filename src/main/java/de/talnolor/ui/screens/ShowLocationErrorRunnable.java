/*
 * Main-thread step that turns a location error into feedback on the nearby screen.
 */
package de.talnolor.ui.screens;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.location2.LocationError;

class ShowLocationErrorRunnable implements Runnable {
    final LocationCallback callback;
    final LocationError error;

    ShowLocationErrorRunnable(LocationCallback callback, LocationError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        // ERR_NO_PROVIDER shows the missing-permission string, PERMISSION_DENIED swaps the list
        // for the permission message, and every other error shows the GPS-not-found string.
        switch (error) {
            case ERR_NO_PROVIDER:
                callback.screen.showMessage(callback.screen.getContext().getString(R.string.haf_nearby_locations_missing_permission));
                break;
            case PERMISSION_DENIED:
                callback.screen.updatePermissionVisibility(true);
                break;
            default:
                callback.screen.showMessage(callback.screen.getContext().getString(R.string.haf_gps_not_found));
                break;
        }
    }
}
