/*
 * Builds and owns the tile sources of one map mode. The constructor resolves a comma list of hosts
 * and one URL per config key, reading ConfigOverrides first and falling back to AppConfig, and
 * creates a ConfigTileSource for each URL found. addLayers and removeLayers then register or
 * unregister all of them with the screen. The sources read the group's mode, context, retina flag,
 * host provider and shared notice view.
 */
package de.talnolor.maps.reachability;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import de.talnolor.app.AppConfig;
import de.talnolor.app.config.ConfigOverrides;
import de.talnolor.maps.location.KeyProvider;
import de.talnolor.maps.pojo.MapMode;
import de.talnolor.maps.screen.BasicMapScreen;

import java.util.ArrayList;
import java.util.List;

public class TileLayerGroup {

    MapMode mapMode;
    Context context;
    TextView noticeView;

    BasicMapScreen screen;
    /**
     * True on screens of density 2 or more; decides whether the retina keys are tried.
     */
    boolean retina;
    /**
     * May be null, in which case the sources report no name.
     */
    KeyProvider hostProvider;

    private List<ConfigTileSource> layers = new ArrayList<>();

    public TileLayerGroup(Context context, MapMode model, BasicMapScreen screen, KeyProvider hostProvider) {
        this.context = context;
        this.mapMode = model;
        this.screen = screen;
        this.retina = context.getResources().getDisplayMetrics().density >= 2;
        this.hostProvider = hostProvider;
        createLayers();
    }

    public TileLayerGroup(Context context, MapMode model, BasicMapScreen screen) {
        this(context, model, screen, null);
    }

    private void createLayers() {
        // Stays null without a host key or host config, so templates are used unchanged.
        String[] hosts = null;

        if (!TextUtils.isEmpty(mapMode.getHostKey())) {
            String hostConfig = ConfigOverrides.getInstance().getString(mapMode.getHostKey());

            if (hostConfig == null) {
                hostConfig = AppConfig.getInstance().getString(mapMode.getHostKey(), null);
            }
            if (hostConfig != null) {
                hosts = hostConfig.split(",");
            }
        }

        // Retina keys always give 512 pixel tiles.
        if (retina && mapMode.getRetinaConfigKeys() != null && mapMode.getRetinaConfigKeys().size() > 0) {
            for (int i = 0; i < mapMode.getRetinaConfigKeys().size(); i++) {
                String configKey = mapMode.getRetinaConfigKeys().get(i);
                String url = ConfigOverrides.getInstance().getString(configKey);

                if (url == null) {
                    url = AppConfig.getInstance().getString(configKey, null);
                }
                if (url != null) {
                    // Order follows the key index even when earlier keys had no URL: if only keys
                    // 0 and 2 resolve, the orders are 0 and 200.
                    layers.add(new ConfigTileSource(this, 100 * i, 512, url, hosts));
                }
            }
        }

        // Plain keys are used on normal screens, or on retina screens when no retina key resolved.
        if ((!retina || layers.isEmpty()) && mapMode.getConfigKeys() != null && mapMode.getConfigKeys().size() > 0) {
            for (int i = 0; i < mapMode.getConfigKeys().size(); i++) {
                String configKey = mapMode.getConfigKeys().get(i);
                String url = ConfigOverrides.getInstance().getString(configKey);

                if (url == null) {
                    url = AppConfig.getInstance().getString(configKey, null);
                }
                if (url != null) {
                    // Templates with a scale placeholder give 512 pixel tiles, all others 256.
                    layers.add(new ConfigTileSource(this, 100 * i, (url.contains("%(scale)") || url.contains("$(scale)")) ? 512 : 256, url, hosts));
                }
            }
        }
    }

    public String getId() {
        return mapMode.getId();
    }

    public void addLayers() {
        for (ConfigTileSource layer : layers) {
            screen.addMapListener(layer);
        }
    }

    public void removeLayers() {
        for (ConfigTileSource layer : layers) {
            screen.removeMapListener(layer);
        }
    }

}
