/*
 * Supplies reachability tile URLs to the map, built from the layer's configured template and the
 * style and ld values stored by the fetch. Tiles are produced only while auto refresh is enabled,
 * the layer has a config and a style, and the layer is not cancelled. Adding the overlay shows the
 * legend, sets skipNext and closes the flyout.
 */
package de.talnolor.maps.reachability;

import android.support.annotation.NonNull;
import android.widget.RelativeLayout;

import de.talnolor.maps.MapTileSource;
import de.talnolor.maps.livemap.FlyoutState;
import de.talnolor.net.UrlRequest;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Tile provider for the reachability layer.
 */
class ReachabilityTileProvider implements MapTileSource {

    /**
     * Set only through setAutoRefresh. It starts false, so no tile URL is returned until the map
     * enables it.
     */
    private boolean enabled;
    final ReachabilityLayer controller;

    ReachabilityTileProvider(ReachabilityLayer controller) {
        this.controller = controller;
    }

    @Override
    public java.net.URL getTileUrl(int zoom, int x, int y) {
        if (controller.currentUrl == null || !controller.hasLayerConfig() || controller.cancelled || !enabled) {
            return null;
        }
        // The retina URL is used only when retina is set and a retina URL is configured; otherwise
        // the plain URL is used.
        String src = (controller.retina && controller.layerConfig.getReachability().getRetinaUrl() != null) ? controller.layerConfig.getReachability().getRetinaUrl() : controller.layerConfig.getReachability().getUrl();
        // For example, a template ending in /$(layer)/$(z)/$(x)/$(y).png with layer s, zoom 12, x
        // 2200 and y 1343 ends in /s/12/2200/1343.png.
        src = UrlRequest.replaceLanguagePlaceholders(controller.context, src)
                .replace("$(layer)", controller.currentUrl)
                .replace("$(x)", "" + x)
                .replace("$(y)", "" + y)
                .replace("$(z)", "" + zoom);
        // When the ld value is set, it is appended as an &ld= parameter after all placeholders are
        // filled.
        if (controller.pendingUrl != null) {
            src = src + "&ld=" + controller.pendingUrl;
        }
        try {
            return new URL(src);
        } catch (MalformedURLException ignored) {
            // A string that does not parse as a URL yields no tile instead of an exception.
            return null;
        }
    }

    /**
     * Reachability tiles are computed for one origin and are only downloaded.
     */
    @Override
    public boolean isOnlineOnly() {
        return true;
    }

    @Override
    public int getTileWidth() {
        // Retina tiles are 512 pixels square, all others 256.
        return controller.retina ? 512 : 256;
    }

    @Override
    public int getTileHeight() {
        return controller.retina ? 512 : 256;
    }

    @Override
    public void addOverlay(RelativeLayout container) {
        // Closing the flyout leaves the map free for the overlay; the disable button later reopens
        // it.
        controller.showLegend(container);
        controller.skipNext = true;
        controller.screen.setFlyoutState(FlyoutState.CLOSED);
    }

    @Override
    public void setAutoRefresh(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Removal does nothing here; the legend is hidden through hideLegend, as the disable button
     * does.
     */
    @Override
    public void removeOverlay(RelativeLayout container) {

    }

    @Override
    public int getZIndex() {
        return 29;
    }

    @Override
    public String getName() {
        return null;
    }

    @NonNull
    @Override
    public String getId() {
        return "REACHABILITY";
    }

    @Override
    public int getMinZoom() {
        // The extreme bounds let tiles be requested at any zoom level.
        return Integer.MIN_VALUE;
    }

    @Override
    public int getMaxZoom() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isLoaded() {
        // Always reports not loaded.
        return false;
    }
}
