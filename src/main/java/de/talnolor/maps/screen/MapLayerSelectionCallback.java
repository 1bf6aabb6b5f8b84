/*
 * Passed to a dispatch over MapSelectionListener instances, it calls onSelected on each one with
 * the stored LifecycleTarget.
 */
package de.talnolor.maps.screen;

import de.talnolor.maps.location.MapSelectionListener;
import de.talnolor.maps.target.LifecycleTarget;
import de.talnolor.utils.ItemConsumer;

class MapLayerSelectionCallback implements ItemConsumer<MapSelectionListener> {
    /**
     * Not read by accept; only the layer is forwarded.
     */
    final BasicMapScreen screen;
    final LifecycleTarget layer;

    MapLayerSelectionCallback(BasicMapScreen screen, LifecycleTarget layer) {
        this.screen = screen;
        this.layer = layer;
    }

    @Override
    public void accept(MapSelectionListener l) {
        l.onSelected(layer);
    }
}
