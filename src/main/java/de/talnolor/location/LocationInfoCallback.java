/*
 * Finishes the head update that LocationHeadObserver started. A non-null fix sets the view model's
 * alternative position from the fix's coordinates. The head view is redrawn from the view model
 * either way, so a missing fix still refreshes it.
 */
package de.talnolor.location;

import android.support.annotation.Nullable;

import de.talnolor.location.info.LocationLinesViewModel;
import de.talnolor.location2.LocationCallback;
import de.talnolor.location2.LocationFix;

class LocationInfoCallback implements LocationCallback {
    final LocationHeadObserver parent;
    final LocationLinesViewModel infoModel;

    LocationInfoCallback(LocationHeadObserver parent, LocationLinesViewModel model) {
        this.parent = parent;
        infoModel = model;
    }

    @Override
    public void onLocation(@Nullable LocationFix fix) {
        if (fix != null) {
            infoModel.setAlternative(fix.getLatLon());
        }
        parent.locationView.updateFromViewModel();
    }
}
