/*
 * Turns a location result into a map move and a fragment push for the map screen. onLocation
 * copies a non-null LocationFix into the shared Location2, then calls moveTo. moveTo is also
 * called directly by LocationSearchResultHandler. It focuses the owner on that Location2 or shows
 * a hint, and it always ends by pushing a fragment at position 9.
 */
package de.talnolor.maps.screen;

import android.support.annotation.Nullable;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.location2.LocationCallback;
import de.talnolor.location2.LocationFix;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.MapMarkerBitmaps;

class GpsLocationCallback implements LocationCallback {
    final BasicMapScreen owner;
    /**
     * Shared with the caller and changed in place by onLocation, so the caller's Location2
     * receives the new coordinates.
     */
    private Location2 location;

    public GpsLocationCallback(BasicMapScreen screen, Location2 location) {
        this.owner = screen;
        this.location = location;
    }

    @Override
    public void onLocation(@Nullable LocationFix locationFix) {
        if (locationFix != null) {
            // The GeoPoint takes longitude first, while the Location2 setters below get the same
            // E6 values through separate latitude and longitude calls.
            GeoPoint position = new GeoPoint(locationFix.getLonE6(), locationFix.getLatE6());
            location.setLatitude(locationFix.getLatE6());
            location.setLongitude(locationFix.getLonE6());

            moveTo(position);
        } else {
            // A null LocationFix still goes through moveTo, so the hint branches and the fragment
            // push below run for it too.
            moveTo(null);
        }
    }

    public void moveTo(GeoPoint position) {
        // A null position reaches the "GPS not found" hint only if isInLoadedArea returns false
        // for null.
        if (MapMarkerBitmaps.isInLoadedArea(position, owner.mapConfig)) {

            if (owner.markerController != null) {
                // Re-selects the current mode before focusing the map.
                owner.markerController.selectMode(owner.markerController.getSelectedMode());
            }

            // Focuses the stored Location2, not the position argument; when called from onLocation
            // both hold the same coordinates.
            owner.focusLocation(location, true);
        } else if (position == null) {
            owner.showNotificationHint(R.string.haf_gps_not_found);
        } else {
            owner.showNotificationHint(R.string.haf_map_notification_position_outside);
        }
        // Runs after every branch above: when the tracking flag is set and getFragment(true)
        // returns a fragment, that fragment is pushed instead of the owner.
        if (owner.talnolorContext.getFragmentStackManager().getFragment(true) != null && ContextUtils.trackingFlag) {
            owner.talnolorContext.getFragmentStackManager().pushFragmentAt(owner.talnolorContext.getFragmentStackManager().getFragment(true), null, 9);
        } else {
            owner.talnolorContext.getFragmentStackManager().pushFragmentAt(owner, null, 9);
        }

    }
}
