/*
 * Receives a position fix and stores its coordinates as the owner's view model alternative, or
 * null when no fix came. It then updates the location view from the view model if that view
 * exists.
 */
package de.talnolor.maps.flyout;

import android.support.annotation.Nullable;

import de.talnolor.location2.LocationCallback;
import de.talnolor.location2.LocationFix;

/**
 * Listen to changes in the current position for updating the location view.
 */
class LocationFlyoutStationTableListener implements LocationCallback {

    final LocationFlyout owner;

    LocationFlyoutStationTableListener(LocationFlyout owner) {
        this.owner = owner;
    }

    @Override
    public void onLocation(@Nullable LocationFix fix) {
        owner.viewModel.setAlternative(fix != null ? fix.getLatLon() : null);
        if (owner.locationView != null) {
            owner.locationView.updateFromViewModel();
        }
    }
}
