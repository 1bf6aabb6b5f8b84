/*
 * Receives updates from the location tracker that NearbyLocationsScreen.requestLocation registers.
 * Errors are handed to the main thread for display, while each new fix is stored on the screen and
 * starts a fresh nearby search.
 */
package de.talnolor.ui.screens;

import de.talnolor.data.Location2;
import de.talnolor.location2.LocationError;
import de.talnolor.location2.LocationFix;
import de.talnolor.location2.LocationListener2;
import de.talnolor.utils.ContextUtils;

class LocationCallback implements LocationListener2 {
    final NearbyLocationsScreen screen;

    LocationCallback(NearbyLocationsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onLocationError(LocationError locationError) {
        ContextUtils.runOnMainThread(new ShowLocationErrorRunnable(this, locationError));
    }

    @Override
    public void onLocationChanged(LocationFix locationFix) {
        Location2 location = new Location2();
        location.setLatitude(locationFix.getLatE6());
        location.setLongitude(locationFix.getLonE6());
        // The location is replaced before loading starts, so LoadLocationsRunnable reads the new
        // position.
        screen.location = location;
        screen.loadNearbyLocations();
    }

    @Override
    public void onReset() {
    }
}
