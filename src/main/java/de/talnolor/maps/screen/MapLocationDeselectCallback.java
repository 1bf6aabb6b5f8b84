/*
 * Passed to mapChangeListeners.dispatch from MapSelectionListener.onMapLongClick, it calls
 * onMapLongClick on each listener it receives with the stored ItemTarget.
 */
package de.talnolor.maps.screen;

import de.talnolor.maps.location.MapEventListener;
import de.talnolor.maps.target.ItemTarget;
import de.talnolor.utils.ItemConsumer;

class MapLocationDeselectCallback implements ItemConsumer<MapEventListener> {
    final MapSelectionListener outer;
    /**
     * Shared unchanged by every listener the callback reaches.
     */
    final ItemTarget location;

    MapLocationDeselectCallback(MapSelectionListener output, ItemTarget location) {
        this.outer = output;
        this.location = location;
    }

    @Override
    public void accept(MapEventListener l) {
        l.onMapLongClick(location);
    }
}
