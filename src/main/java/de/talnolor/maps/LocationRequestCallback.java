/*
 * Receives location updates and shows the map screen's panel for each new fix; the reset and error
 * callbacks do nothing.
 */
package de.talnolor.maps;

import de.talnolor.location2.LocationError;
import de.talnolor.location2.LocationFix;
import de.talnolor.location2.LocationListener2;
import de.talnolor.maps.screen.BasicMapScreen;

class LocationRequestCallback implements LocationListener2 {

    private final BasicMapScreen screen;

    public LocationRequestCallback(BasicMapScreen screen) {

        this.screen = screen;
    }

    @Override
    public void onLocationChanged(LocationFix fix) {
        // Runs on every fix, not only the first.
        screen.showPanel();
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onLocationError(LocationError error) {
    }
}
