/*
 * Receives results of the request made by LocationButtonListener. A fix points the map at the
 * position and stores it as the current position in the product filter; an error opens a dialog on
 * the main thread.
 */
package de.talnolor.maps.location;

import de.talnolor.data.GeoPoint;
import de.talnolor.location2.LocationError;
import de.talnolor.location2.LocationFix;
import de.talnolor.location2.LocationListener2;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.view2.MapOptions;
import de.talnolor.utils.ContextUtils;

class LocationCallback implements LocationListener2 {

    final LocationButtonListener owner;

    LocationCallback(LocationButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationError(LocationError error) {
        // The dialog is built in a runnable on the main thread, because Android views must be
        // shown from the UI thread.
        ContextUtils.runOnMainThread(new LocationErrorDialog(this, error));
    }

    @Override
    public void onLocationChanged(LocationFix fix) {
        // The whole update is skipped when the screen is gone or the reference is null.
        BasicMapScreen screen = owner.screenRef != null ? owner.screenRef.get() : null;
        if (screen != null) {
            screen.executeCommand(new MapOptions().setPoints(new GeoPoint[]{fix.getLatLon()}));
            screen.getProductFilter().setCurrentPosition(fix.getLatLon());
        }
    }

    @Override
    public void onReset() {
    }
}
