/*
 * Passed to mapChangeListeners.dispatch from MapSelectionListener.onMapDismissed, it calls
 * onMapDismissed on each listener it receives with the stored ItemTarget.
 */
package de.talnolor.maps.screen;

import de.talnolor.maps.location.MapEventListener;
import de.talnolor.maps.target.ItemTarget;
import de.talnolor.utils.ItemConsumer;

class MapPoiDeselectedCallback implements ItemConsumer<MapEventListener> {
    final MapSelectionListener outer;
    /**
     * The dismissed item, passed through unchanged.
     */
    final ItemTarget location;

    MapPoiDeselectedCallback(MapSelectionListener output, ItemTarget location) {
        this.outer = output;
        this.location = location;
    }

    @Override
    public void accept(MapEventListener callback) {
        callback.onMapDismissed(location);
    }
}
