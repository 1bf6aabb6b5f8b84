/*
 * Main-thread step posted by HaitiTileSource.setLayerIds: with no layer ids it removes the source
 * as an overlay item, otherwise it removes it as an overlay.
 */
package de.talnolor.maps.reachability;

import android.text.TextUtils;

class HaitiRefreshTask implements Runnable {
    final HaitiTileSource layer;

    HaitiRefreshTask(HaitiTileSource layer) {
        this.layer = layer;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(layer.layerId)) {
            layer.screen.removeOverlayItem(layer);
        } else {
            layer.screen.removeOverlay(layer);
        }
    }
}
