/*
 * Receives the result of the location search opened from MapScreenActions. It acts only on that
 * search's request code and a non-null location, and moves the map through a GpsLocationCallback.
 */
package de.talnolor.maps.screen;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.location2.LocationServiceFactory;
import de.talnolor.ui.request.ResultListener;

class LocationSearchResultHandler implements ResultListener {
    final BasicMapScreen owner;

    LocationSearchResultHandler(BasicMapScreen screen) {
        this.owner = screen;
    }

    @Override
    public void onResult(Location2 location, int requestCode) {
        // 290882 is the request code MapScreenActions sets on the search fragment; any other code
        // or a null location is ignored.
        if (requestCode == 290882 && location != null) {

            GeoPoint targetPoint = location.toCoordinates();
            GpsLocationCallback callback = new GpsLocationCallback(owner, location);
            // Type 98 requests a new location from the location service, and the callback then
            // updates the Location2 and moves. Every other type moves straight to the location's
            // own coordinates.
            if (location.getType() == 98) {
                LocationServiceFactory.getService(owner.talnolorContext.getContext()).requestLocation(callback);
            } else {
                callback.moveTo(targetPoint);
            }
        }
    }
}
