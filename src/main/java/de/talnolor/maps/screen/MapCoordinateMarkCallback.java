/*
 * Passed to mapChangeListeners.dispatch from MapSelectionListener.onMapReady, it calls onMapReady
 * on each listener it receives with the stored LocationTarget.
 */
package de.talnolor.maps.screen;

import de.talnolor.maps.location.MapEventListener;
import de.talnolor.maps.target.LocationTarget;
import de.talnolor.utils.ItemConsumer;

class MapCoordinateMarkCallback implements ItemConsumer<MapEventListener> {
    final MapSelectionListener outer;
    /**
     * The same target object is handed to every listener.
     */
    final LocationTarget position;

    MapCoordinateMarkCallback(MapSelectionListener output, LocationTarget position) {
        this.outer = output;
        this.position = position;
    }

    @Override
    public void accept(MapEventListener l) {
        l.onMapReady(position);
    }
}
