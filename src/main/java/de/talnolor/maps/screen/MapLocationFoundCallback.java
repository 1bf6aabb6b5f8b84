/*
 * Passed to mapChangeListeners.dispatch from MapSelectionListener.onMapMode, it calls onMapMode on
 * each listener it receives. This happens after the screen has already zoomed to the target.
 */
package de.talnolor.maps.screen;

import de.talnolor.maps.location.MapEventListener;
import de.talnolor.maps.target.ViewportTarget;
import de.talnolor.utils.ItemConsumer;

class MapLocationFoundCallback implements ItemConsumer<MapEventListener> {
    final MapSelectionListener outer;
    /**
     * Holds the points and zoom the screen used, so listeners see the same viewport.
     */
    final ViewportTarget location;

    MapLocationFoundCallback(MapSelectionListener output, ViewportTarget location) {
        this.outer = output;
        this.location = location;
    }

    @Override
    public void accept(MapEventListener listener) {
        listener.onMapMode(location);
    }
}
