/*
 * Passed to mapChangeListeners.dispatch, it calls onReset on each listener it receives, forwarding
 * a map reset.
 */
package de.talnolor.maps.screen;

import de.talnolor.maps.location.MapEventListener;
import de.talnolor.utils.ItemConsumer;

class MapClearSelectionCallback implements ItemConsumer<MapEventListener> {
    /**
     * Not read by accept.
     */
    final MapSelectionListener outer;

    MapClearSelectionCallback(MapSelectionListener output) {
        this.outer = output;
    }

    @Override
    public void accept(MapEventListener callback) {
        callback.onReset();
    }
}
