/*
 * Schedules reloads of the mobility map layers when the config enables the mobility map. Only in
 * that case does the constructor register an overlay provider and one listener object for both map
 * events and map changes, and create the traffic tile source. Saved feature selections are loaded
 * whenever settings are persistent. scheduleRefresh queues a LoadRestartRunnable on a
 * single-thread scheduler after a short delay.
 */
package de.talnolor.maps.livemap;

import de.talnolor.app.AppHost;
import de.talnolor.maps.hint.AbstractMapLayer;
import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.hint.MapItemLoader;
import de.talnolor.maps.hint.QuickSelectionManager;
import de.talnolor.maps.reachability.HaitiTileSource;
import de.talnolor.maps.reachability.TrafficTileSource;
import de.talnolor.maps.screen.BasicMapScreen;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 Load sources and update map layers
 */

@SuppressWarnings("WeakerAccess")
public class MapRefreshScheduler {

    AbstractMapLayer mapLayer;
    AppHost app;
    Map<String, HaitiTileSource> haitiSources;
    QuickSelectionManager selectionManager;
    MapConfig config;
    MapItemLoader itemLoader;
    TrafficTileSource trafficSource;
    boolean active;
    MapEventListener listener;
    BasicMapScreen mapScreen;
    Thread refreshThread;

    /**
     * A single worker thread, so scheduled restarts run one after another and off the calling
     * thread.
     */
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    ScheduledFuture scheduledTask;

    public MapRefreshScheduler(AppHost app, MapConfig config, BasicMapScreen mapScreen, QuickSelectionManager selectionManager) {
        this.app = app;
        this.mapScreen = mapScreen;
        this.config = config;
        this.selectionManager = selectionManager;
        this.haitiSources = new HashMap<>();
        // Created for every instance, but registered with the screen only when the mobility map is
        // enabled.
        this.listener = new MapEventListener(this);
        // only init when enabled
        if (isEnabled()) {
            initListeners();
            trafficSource = new TrafficTileSource(app.getContext(), selectionManager, mapScreen);
        }
        initSelection();
    }

    /**
     * Runs whether or not the mobility map is enabled.
     */
    private void initSelection() {
        if (mapScreen.getMapConfig().isSaveSettingsPersistent()) {
            selectionManager.loadFeatures();
        }
    }

    public MapConfig getConfig() {
        return config;
    }

    public QuickSelectionManager getSelectionManager() {
        return selectionManager;
    }

    private void initListeners() {
        mapScreen.addSelectedItem(new OverlayProvider(this));
        mapScreen.addMapEventListener(listener);
        mapScreen.addMapChangeListener(listener);
    }

    /**
     Check config status
     @return <code>true</code> if the mobility map is enabled in the config
     */
    public boolean isEnabled() {
        // A missing mobility map section or a null enabled flag counts as disabled.
        return config.getMobilityMap() != null && config.getMobilityMap().getEnabled() != null ?
                config.getMobilityMap().getEnabled() : false;
    }

    /**
     Restart scheduled loading
     */
    final void scheduleRefresh() {
        // Nothing is scheduled when the mobility map is disabled or active is false. Otherwise the
        // restart runs 100 ms after the request that created the pending task.
        if (isEnabled() && active) {
            if (scheduledTask == null) { // block if a restart is already scheduled
                scheduledTask = scheduler.schedule(new LoadRestartRunnable(this), 100L, TimeUnit.MILLISECONDS);
            }
            return;
        }
    }
}
