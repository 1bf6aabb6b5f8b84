/*
 * Runnable that, when run, asks the stored tile overlay to refresh itself; with a null overlay it
 * does nothing.
 */
package de.talnolor.maps.fragment;

import de.talnolor.maps.overlays.TileOverlay;

class DeferredRefresh implements Runnable {

    final MapFragment view;
    final TileOverlay layer;

    DeferredRefresh(MapFragment view, TileOverlay layer) {
        this.view = view;
        this.layer = layer;
    }

    @Override
    public void run() {
        if(layer != null) {
            layer.refresh();
        }
    }

}
