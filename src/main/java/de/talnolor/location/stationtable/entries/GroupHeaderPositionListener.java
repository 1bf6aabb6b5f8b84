/*
 * Receives a position fix for a location group header and passes its coordinates to the header
 * model. A null fix is ignored, so the header keeps whatever position it had before.
 */
package de.talnolor.location.stationtable.entries;

import android.support.annotation.Nullable;

import de.talnolor.location2.LocationCallback;
import de.talnolor.location2.LocationFix;

class GroupHeaderPositionListener implements LocationCallback {
    
    final GroupedEntryListBuilder owner;
    final LocationGroupHeaderViewModel headerModel;
    
    GroupHeaderPositionListener(GroupedEntryListBuilder owner, LocationGroupHeaderViewModel headerModel) {
        this.owner = owner;
        this.headerModel = headerModel;
    }
    
    @Override
    public void onLocation(@Nullable LocationFix locationFix) {
        if (locationFix != null) {
            headerModel.setCurrentPosition(locationFix.getLatLon());
        }
    }
}
