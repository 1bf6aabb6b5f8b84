/*
 * Supplies tile URLs for one configured map layer: the constructor expands the template into one
 * entry per host, and each getTileUrl call rotates to the next entry and fills in tile
 * coordinates, scale and language placeholders. Sources created by the same TileLayerGroup share
 * its map mode, context, retina flag and single notice view. No URLs are produced until
 * setAutoRefresh(true) is called. The order-0 layer inflates the notice in addOverlay and
 * removeOverlay clears it; while a notice key exists without a view, each tile request posts a
 * task that re-registers this source with the screen.
 */
package de.talnolor.maps.reachability;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.maps.MapTileSource;
import de.talnolor.net.UrlRequest;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

class ConfigTileSource implements MapTileSource {

    /**
     * Index of the template used last; starting at -1 makes the first request use entry 0.
     */
    private int hostIndex;
    private List<String> urlTemplates;
    private boolean active;
    /**
     * Group that created this source; its notice view is shared by all of its layers.
     */
    final TileLayerGroup owner;
    private int tileSize;
    /**
     * Stacking position set by the group as 100 times the config key index; only order 0 may show
     * the notice.
     */
    private int order;

    ConfigTileSource(TileLayerGroup owner, int order, int tileSize, String urlTemplate, String... hosts) {
        this.owner = owner;

        hostIndex = -1;
        urlTemplates = new ArrayList<>();
        this.order = order;
        this.tileSize = tileSize;

        // Both placeholder spellings are replaced, so hosts "a" and "b" turn one template into two
        // entries; with no hosts the template is kept as is and any host placeholder stays in it.
        if (hosts != null && hosts.length > 0) {
            for (String host : hosts) {
                urlTemplates.add(urlTemplate.replace("%(host)", host).replace("$(host)", host));
            }
        } else {
            urlTemplates.add(urlTemplate);
        }
    }

    private void showNoticeIfNeeded() {
        if (owner.mapMode.getNoticeKey() != null && owner.noticeView == null) {
            // Defers the re-registration to the main thread, whatever thread is asking for tiles.
            new Handler(
                    Looper.getMainLooper()
            ).post(new TileSourceRefreshTask(this));
        }
    }

    @Override
    public URL getTileUrl(int z, int x, int y) {
        // An inactive source returns no URL, so no tiles load until setAutoRefresh(true).
        if (!active) {
            return null;
        }

        showNoticeIfNeeded();
        // Round robin over the templates: with three entries, successive calls use 0, 1, 2, 0 and
        // so on.
        hostIndex = (hostIndex + 1) % urlTemplates.size();

        // Scale becomes 2 on retina screens and 1 otherwise, for either placeholder spelling.
        String url = urlTemplates.get(hostIndex)
                .replace("%(x)", x + "")
                .replace("%(y)", y + "")
                .replace("%(z)", z + "")
                .replace("%(scale)", owner.retina ? "2" : "1")
                .replace("$(x)", x + "")
                .replace("$(y)", y + "")
                .replace("$(z)", z + "")
                .replace("$(scale)", owner.retina ? "2" : "1");

        try {
            // Language placeholders are resolved last; a result that is not a valid URL yields
            // null instead of an exception.
            return new URL(UrlRequest.replaceLanguagePlaceholders(owner.context, url));
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * Tiles from a configured url may also come from stored tile sets.
     */
    @Override
    public boolean isOnlineOnly() {
        return false;
    }

    @Override
    public int getTileWidth() {
        return tileSize;
    }

    @Override
    public int getTileHeight() {
        return tileSize;
    }

    @Override
    public int getMinZoom() {
        // Zoom limits come from the map mode's offline support; a missing value leaves that side
        // unbounded.
        return owner.mapMode.getOfflineSupport() != null && owner.mapMode.getOfflineSupport().getMinZoomlevel() != null
                ? owner.mapMode.getOfflineSupport().getMinZoomlevel()
                : Integer.MIN_VALUE;
    }

    @Override
    public int getMaxZoom() {
        return owner.mapMode.getOfflineSupport() != null && owner.mapMode.getOfflineSupport().getMaxZoomlevel() != null
                ? owner.mapMode.getOfflineSupport().getMaxZoomlevel()
                : Integer.MAX_VALUE;
    }

    @Override
    public int getZIndex() {
        return order;
    }

    @Override
    public void addOverlay(RelativeLayout layout) {
        // Only the order-0 layer adds the notice, and only while the group has none, so a group
        // shows at most one.
        if (!TextUtils.isEmpty(owner.mapMode.getNoticeKey()) && layout != null && owner.noticeView == null && order == 0) {
            owner.noticeView = (TextView) LayoutInflater.from(owner.context).inflate(R.layout.haf_view_layer_notice, layout, false);
            owner.noticeView.setMovementMethod(LinkMovementMethod.getInstance());

            // The notice key is looked up by name as a string resource in the app package; 0 means
            // it was not found.
            int noticeResId = owner.context.getResources().getIdentifier(owner.mapMode.getNoticeKey(), "string", owner.context.getApplicationInfo().packageName);

            if (noticeResId != 0) {
                owner.noticeView.setText(noticeResId);

                RelativeLayout.LayoutParams noticeParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );

                noticeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                noticeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // Index 0 places the notice below the layout's existing children in drawing order,
                // pinned to the bottom right corner.
                layout.addView(owner.noticeView, 0, noticeParams);
            } else {
                // Without a matching string the inflated view is dropped, so a later call tries
                // again.
                owner.noticeView = null;
            }
        }
    }

    @Override
    public void removeOverlay(RelativeLayout layout) {
        // Clears the shared view so that the group's order-0 layer can create it again.
        if (owner.noticeView != null && layout != null) {
            layout.removeView(owner.noticeView);
            owner.noticeView = null;
        }
    }

    @Override
    public void setAutoRefresh(boolean autoRefresh) {
        active = autoRefresh;
    }

    @Override
    public String getName() {
        // Null when the group was built without a host provider.
        return owner.hostProvider != null ? owner.hostProvider.getKey() : null;
    }

    @NonNull
    @Override
    public String getId() {
        return owner.mapMode.getId();
    }

    @Override
    public boolean isLoaded() {
        return false;
    }
}
