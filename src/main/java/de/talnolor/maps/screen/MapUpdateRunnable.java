package de.talnolor.maps.screen;

import de.talnolor.maps.view2.MapOptions;

/**
 * Applies options for a single point to the map. Unlike the multi-point update, the station list
 * is not reloaded.
 */
class MapUpdateRunnable implements Runnable {

    final BasicMapScreen screen;

    final MapOptions update;

    MapUpdateRunnable(BasicMapScreen screen, MapOptions update) {
        this.screen = screen;
        this.update = update;
    }

    @Override
    public void run() {
        screen.mapView.moveCamera(update);
    }
}
