package de.talnolor.maps.screen;

import de.talnolor.maps.location.MapEventListener;
import de.talnolor.maps.target.LocationTarget;
import de.talnolor.utils.ItemConsumer;

/**
 * Passed to mapChangeListeners.dispatch, it calls onMapChanged on each listener it receives,
 * forwarding the LocationTarget given by MapSelectionListener.onMapChanged.
 */
class MapCoordinateCallback implements ItemConsumer<MapEventListener> {
    final MapSelectionListener outer;
    /**
     * Captured once, so every listener gets the same target.
     */
    final LocationTarget position;

    MapCoordinateCallback(MapSelectionListener output, LocationTarget position) {
        this.outer = output;
        this.position = position;
    }

    @Override
    public void accept(MapEventListener l) {
        l.onMapChanged(position);
    }
}
