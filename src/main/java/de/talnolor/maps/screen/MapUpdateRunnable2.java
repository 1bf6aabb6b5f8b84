/*
 * Moves the map camera to the given options, then tells the station list, if one is attached, so
 * it can reload stations for the new area.
 */
package de.talnolor.maps.screen;

import de.talnolor.maps.view2.MapOptions;

class MapUpdateRunnable2 implements Runnable {

    final BasicMapScreen screen;

    final MapOptions update;

    MapUpdateRunnable2(BasicMapScreen screen, MapOptions update) {
        this.screen = screen;
        this.update = update;
    }

    @Override
    public void run() {
        screen.mapView.moveCamera(update);
        if (screen.mapFragment != null) {
            screen.mapFragment.onStationsUpdated(update);
        }
    }
}
