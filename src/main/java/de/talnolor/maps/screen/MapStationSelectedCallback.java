/*
 * Passed to mapChangeListeners.dispatch from MapSelectionListener.onMapClick, it calls onMapClick
 * on each listener it receives with the stored RouteTarget.
 */
package de.talnolor.maps.screen;

import de.talnolor.maps.location.MapEventListener;
import de.talnolor.maps.target.RouteTarget;
import de.talnolor.utils.ItemConsumer;

class MapStationSelectedCallback implements ItemConsumer<MapEventListener> {
    final MapSelectionListener outer;
    /**
     * Passed unchanged to every listener.
     */
    final RouteTarget station;

    MapStationSelectedCallback(MapSelectionListener output, RouteTarget station) {
        this.outer = output;
        this.station = station;
    }

    @Override
    public void accept(MapEventListener l) {
        l.onMapClick(station);
    }
}
