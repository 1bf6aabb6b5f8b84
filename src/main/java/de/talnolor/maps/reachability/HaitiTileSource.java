/*
 * Serves tiles for a configured layer whose URL carries a combined layer selection. setLayerIds
 * joins the chosen ids into the $(layer) value and, when that value changes, posts a refresh to
 * the main thread. getTileUrl then fills the template with coordinates, layer, scale, language and
 * a rotating host. No URL is produced while the source is inactive, outside the layer's zoom
 * range, or with no ids selected. Equality and hash code rest only on the layer id.
 */
package de.talnolor.maps.reachability;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import de.talnolor.maps.MapTileSource;
import de.talnolor.maps.location.KeyProvider;
import de.talnolor.maps.pojo.HaitiLayer;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.net.UrlRequest;

import java.net.URL;
import java.util.Set;

public class HaitiTileSource implements MapTileSource {
    private HaitiLayer layer;
    private Context context;
    /**
     * Selected ids joined with "+"; null or empty blocks every tile URL.
     */
    String layerId;
    BasicMapScreen screen;

    private boolean active;
    private boolean retina;

    /**
     * Next host to use; advanced after each host substitution.
     */
    private int hostIndex = 0;
    /**
     * Default stacking position unless setZIndex is called.
     */
    private int zIndex = 1000;

    private String[] hosts;
    private KeyProvider hostProvider;

    public HaitiTileSource(@NonNull Context context, @NonNull HaitiLayer model, @NonNull BasicMapScreen screen) {
        this.layer = model;
        this.screen = screen;
        this.context = context;
        // Retina tiles are used only on screens of density 2 or more whose layer offers a scaled
        // URL or a separate retina URL.
        this.retina = context.getResources().getDisplayMetrics().density >= 2
                && (model.getUrl() != null && model.getUrl().contains("$(scale)")
                || model.getRetinaUrl() != null);

        if (!TextUtils.isEmpty(model.getHosts())) {
            // Hosts are split on commas exactly as written, without trimming.
            this.hosts = model.getHosts().split(",");
        }
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    /**
     * Joins ids in the set's iteration order, so {"a", "b"} gives "a+b"; an empty set gives "" and
     * stops all tiles.
     */
    public void setLayerIds(Set<String> ids) {
        StringBuilder newIds = new StringBuilder();

        String delim = "";

        for (String id : ids) {
            newIds.append(delim);
            newIds.append(id);

            delim = "+";
        }

        // A refresh is posted only when the joined value differs, so repeating the same selection
        // does nothing.
        if (!newIds.toString().equals(layerId)) {
            layerId = newIds.toString();
            new Handler(Looper.getMainLooper()).post(new HaitiRefreshTask(this));
        }
    }

    @Override
    public URL getTileUrl(int z, int x, int y) {
        if ((layer.getMaxZoomlevel() != null && z > layer.getMaxZoomlevel()) || (layer.getMinZoomlevel() != null && z < layer.getMinZoomlevel()) || TextUtils.isEmpty(layerId) || !active) {
            return null;
        }

        // The retina URL is preferred when retina applies; otherwise the plain URL is used and
        // receives scale 2 on retina screens.
        String tileUrl = retina && layer.getRetinaUrl() != null ? layer.getRetinaUrl() : layer.getUrl();

        try {
            String url = tileUrl.replace("$(x)", x + "")
                    .replace("$(y)", y + "")
                    .replace("$(z)", z + "")
                    .replace("$(layer)", layerId)
                    .replace("$(scale)", this.retina ? "2" : "1");

            url = UrlRequest.replaceLanguagePlaceholders(context, url);

            if (hosts != null) {
                // The host goes in after the language placeholders; with hosts "a,b" successive
                // calls use a, b, a.
                url = url.replace("$(host)", hosts[hostIndex]);
                hostIndex = (hostIndex + 1) % hosts.length;
            }

            return new URL(url);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The configured layer decides; unset means stored tiles may be used.
     */
    @Override
    public boolean isOnlineOnly() {
        return layer.isOnlyOnline() != null && layer.isOnlyOnline();
    }

    @Override
    public int getTileWidth() {
        // 512 pixel tiles on retina, otherwise 256.
        return this.retina ? 512 : 256;
    }

    @Override
    public int getTileHeight() {
        return this.retina ? 512 : 256;
    }

    @Override
    public int getMinZoom() {
        return Integer.MIN_VALUE;
    }

    @Override
    public int getMaxZoom() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getZIndex() {
        return this.zIndex;
    }

    @Override
    public void addOverlay(RelativeLayout layout) {
    }

    @Override
    public void removeOverlay(RelativeLayout layout) {
    }

    @Override
    public void setAutoRefresh(boolean autoRefresh) {
        this.active = autoRefresh;
    }

    @Override
    public String getName() {
        return this.hostProvider != null ? this.hostProvider.getKey() : null;
    }

    @NonNull
    @Override
    public String getId() {
        return layer.getId();
    }

    @Override
    public boolean isLoaded() {
        return layer.isOnlyOnline() != null ? layer.isOnlyOnline() : false;
    }

    @Override
    public int hashCode() {
        return layer.getId().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Two sources are equal when the hash codes of their layer ids match; other objects fall
        // back to identity.
        return o instanceof HaitiTileSource ? hashCode() == o.hashCode() : super.equals(o);
    }
}
