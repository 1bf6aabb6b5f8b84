package de.talnolor.maps.livemap;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.Connection;
import de.talnolor.data.Connection2;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.maps.flyout.MapFlyout;
import de.talnolor.maps.hint.AbstractMapLayer;
import de.talnolor.maps.hint.LineNumberMode;
import de.talnolor.maps.hint.LiveMapListener;
import de.talnolor.maps.hint.LiveMapSettings;
import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.hint.TrainsWithoutRtMode;
import de.talnolor.maps.location.MapEventListener;
import de.talnolor.maps.location.MapSelectionListener;
import de.talnolor.maps.livemap2.FollowController;
import de.talnolor.maps.livemap2.ProductIconProvider;
import de.talnolor.maps.overlay.MapItem;
import de.talnolor.maps.pojo.LiveMap;
import de.talnolor.maps.reachability.HaitiTileSource;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.screen.LiveMapItemProvider;
import de.talnolor.maps.view.LiveMapButton;
import de.talnolor.maps.view.LiveMapHistoricControl;
import de.talnolor.maps.view2.MapController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handles dynamic data updates for the live map.
 */
public class LiveMapController implements LiveMapListener {
    /**
     * Starts and stops the worker fetching the live map data.
     */
    LiveMapUpdater updateWorker = new LiveMapUpdater(this);

    /**
     * Map items currently displayed, by train key.
     */
    Map<String, MapItem> markers = new ConcurrentHashMap<>();

    /**
     * Controller of the auto-refresh.
     */
    LiveMapUpdateController refreshHandler = new LiveMapUpdateController(this);

    /**
     * Item provider of the live map.
     */
    private LiveMapItemProvider mapLayer;

    /**
     * Current zoom level of the map.
     */
    volatile float zoom = 0;

    /**
     * Reference time of the displayed positions.
     */
    TalnolorDateTime referenceTime;

    /**
     * Current viewport bounds.
     */
    volatile GeoPoint[] positions;

    /**
     * Whether the map screen is resumed.
     */
    volatile boolean resumed = false;

    /**
     * Filter settings of the live map (configuration and stored user settings).
     */
    LiveMapSettings filterSettings;

    /**
     * Provides the product icons.
     */
    ProductIconProvider trainLegend;

    /**
     * Main thread handler.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Time offset set for the historic mode.
     */
    int timeOffset = 1;

    /**
     * Key of the currently selected train.
     */
    String selectedId;

    /**
     * Connection and journey filter of the live map.
     */
    RouteRequestState routeTracker = new RouteRequestState(this);

    /**
     * Whether the flyout is closed when the selection is cleared.
     */
    boolean clearFlyoutOnDeselect = true;

    /**
     * Application host.
     */
    final AppHost app;

    /**
     * Map screen used to display the live map.
     */
    final BasicMapScreen mapScreen;

    /**
     * Map projection of the map screen.
     */
    final MapController projection;

    /**
     * Lifecycle listener registered at the map screen.
     */
    private MapSelectionListener eventListener = new MapEventListener2(this);

    /**
     * Generic map listener. Used to access clicks.
     */
    private MapEventListener clickListener = new MapClickListener(this);

    /**
     * HUD menu entry for historic mode.
     */
    private MenuEntry historicEntry;

    /**
     * Time travel panel.
     */
    private LiveMapHistoricControl historicPanel;

    /**
     * Whether the flyout is currently open
     */
    boolean flyoutOpen;

    /**
     * Station selected by the user.
     */
    private Location2 selectedStation;

    /**
     * Controller of the follow feature.
     */
    FollowController followController;

    /**
     * Tile source of the network layer.
     */
    private HaitiTileSource haitiTileSource;

    /**
     * Main controller, using the update, touch listeners, filter and thread management, attached to a map screen.
     *
     * @param map     map screen; once assigned, never changed
     * @param context context
     * @param view    map projection
     * @param button  live map button
     */
    public LiveMapController(final BasicMapScreen map, final AppHost context, final MapController view, LiveMapButton button) {
        this.app = context;
        this.mapScreen = map;
        this.projection = view;

        routeTracker.setLiveMapButton(button);
        map.addMapEventListener(eventListener);
        map.addMapChangeListener(clickListener);

        // Kept in a field because handleNotification matches the selected entry by identity, and
        // the same instance is added and removed.
        historicEntry = new MenuEntry(context.getContext().getString(R.string.haf_livemap_historic_title), MenuEntry.ACTION_TYPE_1, 4);

        initMapLayers();

        followController = new FollowController(map, this);

        // The tile source exists only when a network layer is configured; every later use checks
        // it for null.
        if (map.getMapConfig() != null && map.getMapConfig().getNetworkLayer() != null) {
            haitiTileSource = new HaitiTileSource(app.getContext(), map.getMapConfig().getNetworkLayer(), map);
            haitiTileSource.setLayerIds(new HashSet<>(Arrays.asList("network")));
            haitiTileSource.setZIndex(500);
        }
    }

    /**
     * Initialize the map layers.
     * Applies the live map configuration and the stored user settings and registers the item provider.
     */
    private void initMapLayers() {
        // May be null when no live map is configured; every read of it below is guarded.
        final LiveMap map = mapScreen.getMapConfig().getLiveMap();

        // Selection of all train types
        filterSettings = new LiveMapSettings(mapScreen.getMapConfig().getName(), map, mapScreen.getMapConfig());
        filterSettings.setProducts(map != null ? map.getProducts() : null);

        // Selection of train types without realtime info
        if (map != null && map.getOptionTrainsWithoutRealtime()) {
            if (map.getTrainsWithoutRealtimeActivated()) {
                filterSettings.setTrainsWithoutRt(TrainsWithoutRtMode.Activated);
            } else {
                filterSettings.setTrainsWithoutRt(TrainsWithoutRtMode.Deactivated);
            }
        }

        // Possible activation of train numbers
        if (map != null && map.getOptionTrainNumbers()) {
            filterSettings.setLineNumberMode(LineNumberMode.Activated);
        } else {
            filterSettings.setLineNumberMode(LineNumberMode.NotAvailable);
        }

        // Deactivate the network layer if it is missing or disabled
        if (mapScreen.getMapConfig().getNetworkLayer() == null ||
                mapScreen.getMapConfig().getNetworkLayer().getEnabled() == Boolean.FALSE) {
            filterSettings.setNetworkLayer(false);
        }

        // Load previously stored user settings
        if (mapScreen.getMapConfig().isSaveSettingsPersistent()) {
            filterSettings.loadSettings(app.getContext());
        }

        // Built after loading so it uses the stored product selection.
        trainLegend = new ProductIconProvider(app.getContext(), filterSettings.getProducts());

        // Activation, taking the last used state and the configuration into account.
        final Boolean wasEnabled = filterSettings.getLivemapEnabled();
        // A stored state wins; the configuration's flag is used only when nothing was stored.
        Boolean active = wasEnabled == null ?
                (map != null && map.isEnabled()) : wasEnabled;

        // Deactivate if a filter is required but nothing has been selected yet.
        if ((routeTracker.isConnectionFilterEnabled() && !routeTracker.hasConnection()) ||
                (routeTracker.isJourneyFilterEnabled() && !routeTracker.hasJourney())) {
            active = false;
        }

        // Activate when enabled in the configuration and no live map button is offered
        else if (map != null && map.isEnabled() && !map.getLivemapButton() &&
                (!routeTracker.isConnectionFilterEnabled() || routeTracker.hasConnection()) &&
                (!routeTracker.isJourneyFilterEnabled() || routeTracker.hasJourney()) &&
                !active) {
            active = true;
        }

        // Applied before the item provider is registered; setEnabled only changes the live mode
        // when the map is visible.
        setEnabled(active);

        filterSettings.setListener(this);
        mapLayer = new LiveMapItemProvider(app, mapScreen, filterSettings, this, mapScreen.getMapConfig());

        mapScreen.addSelectedItem(mapLayer);
    }

    /**
     * Retrieves the filter settings object of the map.
     *
     * @return filter settings object of the map
     */
    public LiveMapSettings getFilterSettings() {
        return filterSettings;
    }

    /**
     * En-/Disables the flyout.
     *
     * @param open state of it
     */
    public void setFlyoutOpen(boolean open) {
        flyoutOpen = open;
    }

    /**
     * Returns if the flyout is open.
     *
     * @return state of it
     */
    public boolean isFlyoutOpen() {
        return flyoutOpen;
    }

    /**
     * Updates the live markers at once, e.g. after focus mode changed.
     */
    public void refresh() {
        refreshHandler.wake();
    }

    /**
     * Deselects the id of the selected item
     */
    public void clearSelection() {
        selectedId = null;
        refreshHandler.wake();
    }

    /**
     * Turns the live map on/off and triggers a redraw.
     *
     * @param active on/off
     */
    public void setEnabled(boolean active) {
        // When the map is hidden the state is only stored; onResume or setVisible applies it
        // later.
        enabled = active;

        if(mapScreen.isVisible()) {
            refreshMode();
        }
    }

    /**
     * Disabling also drops all markers, closes a journey flyout and hides the historic panel.
     */
    private void refreshMode() {
        if (isMapEnabled()) {
            activateLiveMode();
        } else {
            deactivateLiveMode();
            clearMarkers();
        }
    }

    /**
     * Remove all markers.
     */
    public void clearMarkers() {
        // ConcurrentHashMap iterators are weakly consistent, so removing entries while iterating
        // does not throw.
        final Iterator<Entry<String, MapItem>> iterator = markers.entrySet().iterator();

        while (iterator.hasNext()) {
            final Entry<String, MapItem> entry = iterator.next();
            final String id = entry.getKey();
            final MapItem item = entry.getValue();

            if (item != null) {
                projection.selectJourney(item.getMap().getRoute());
            }

            if (id != null) {
                markers.remove(id);
            }
        }

        // Only a journey flyout is closed; other flyout types stay open.
        if (mapScreen.getFlyoutType() == TalnolorDataTypes.FlyoutType.JOURNEY) {
            mapScreen.showFlyout((MapFlyout) null);
        }

        if (historicPanel != null) {
            historicPanel.hide();
        }
    }

    /**
     * Whether the live map is enabled.
     */
    private boolean enabled;

    /**
     * @return state of the live map (activated or not)
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Stores the enabled state of the live map if the settings are saved persistently.
     *
     * @param active enabled state to store
     */
    public void setFilterFlag(boolean active) {
        // Only persists the flag; the current enabled state is not changed here.
        if (mapScreen.getMapConfig().isSaveSettingsPersistent()) {
            filterSettings.saveLivemapEnabled(active);
        }
    }

    /**
     * @return whether the live map is enabled
     */
    final boolean isMapEnabled() {
        return enabled;
    }

    /**
     * Starts the update worker and the auto-refresh and adds the historic menu entry if configured.
     */
    private void activateLiveMode() {
        // start2 stops any running worker first, so repeated activation leaves a single worker.
        updateWorker.start2();

        refreshHandler.restart();

        // The historic entry is added only when configured, but deactivateLiveMode removes it
        // unconditionally.
        if (mapScreen.getMapConfig().getLiveMap() != null && mapScreen.getMapConfig().getLiveMap().getHistoricMode()) {
            mapScreen.addMenuEntry(historicEntry);
        }
    }

    /**
     * Stops the update worker and the auto-refresh and removes the historic menu entry.
     */
    private void deactivateLiveMode() {
        updateWorker.stop();
        refreshHandler.stopWorker();

        mapScreen.removeMenuEntry(historicEntry);
    }

    /**
     * Switches on/off the network layer according to the user's settings
     *
     * @param resume true - switch on, false - switch off
     */
    private void updateRouteLayer(boolean resume) {
        if (this.haitiTileSource != null) {
            // The layer is shown only when the settings allow it and the screen is resumed.
            if (filterSettings.isNetworkLayer() && resume)
                mapScreen.addOverlay(haitiTileSource);
            else
                mapScreen.removeOverlayItem(haitiTileSource);
        }
    }

    // Listener implementation

    /**
     * Update the display when a map setting changes.
     */
    @Override
    public void onChanged() {
        // Settings are saved before the overlay is updated, so the stored state matches what is
        // shown.
        if (mapScreen.getMapConfig().isSaveSettingsPersistent()) {
            filterSettings.saveSettings(app.getContext());
        }

        if (haitiTileSource != null) {
            if (filterSettings.isNetworkLayer()) {
                // Auto-refresh follows the layer's visibility so a hidden layer does not keep
                // refreshing.
                haitiTileSource.setAutoRefresh(true);
                mapScreen.addOverlay(haitiTileSource);
            } else {
                haitiTileSource.setAutoRefresh(false);
                mapScreen.removeOverlayItem(haitiTileSource);
            }
        }
    }

    /**
     * Toggles the historic panel when its menu entry is selected.
     *
     * @return true if the entry was handled
     */
    public boolean handleNotification(MenuEntry option) {
        if (option == historicEntry) {
            // Created lazily on first selection and reused afterwards.
            if (historicPanel == null) {
                historicPanel = new LiveMapHistoricControl(app, mapScreen, this);
            }

            // The entry counts as handled even when the panel is unavailable.
            if (historicPanel.isAvailable()) {
                if (historicPanel.isActive()) {
                    historicPanel.hide();
                } else {
                    historicPanel.show();
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Sets dynamic time information for the current map position - restart or time travel.
     *
     * @param journeyTime dynamic time information (time reference)
     * @param offset      time offset
     * @param restart     if true, wake the update worker
     */
    public void setTimeState(final TalnolorDateTime journeyTime, final int offset, boolean restart) {
        if (restart) {
            updateWorker.wake();
        }

        referenceTime = journeyTime;
        timeOffset = offset;
    }

    /**
     * Set a live marker's style due to view settings.
     *
     * @param look marker to be redrawn
     */
    void updateMarkerStyle(MapItem look) {
        // Style 0 is the plain icon, 1 adds the train number, 3 also the realtime hint. Both need
        // zoom >= 10 and line numbers activated, so at zoom 9.5 the style is always 0.
        int style = 0;

        if (zoom >= 10 && (filterSettings.getLineNumberMode() == LineNumberMode.Activated)) {
            style = 1; // Display train number

            final LiveMap map = mapScreen.getMapConfig().getLiveMap();

            if (mapScreen.getMapConfig().isLiveMapDrawRealtimeHint() && map != null && map.getDrawRealtimeHint()) {
                style = 3; // Also draw the realtime hint
            }
        }

        look.setIconResource(style, app.getContext());
    }

    /**
     * Sets a train route as the tracking target of the map.
     *
     * @param journey travel planner connection
     * @param train   meta information about the train to display
     * @param layer   network layer object for the display (may be null)
     */
    public void setRouteFilter(Connection2 journey, Connection train, AbstractMapLayer layer) {
        routeTracker.updateFilter(journey, train, layer);
    }

    /**
     * @return whether the live map button is configured and the required filter selections are present
     */
    public boolean isLiveMapButtonAvailable() {
        MapConfig config = mapScreen.getMapConfig();
        // Uses the same filter conditions as the activation in initMapLayers.
        return config != null && config.getLiveMap() != null && config.getLiveMap().getLivemapButton() &&
                (!routeTracker.isConnectionFilterEnabled() || routeTracker.hasConnection()) &&
                (!routeTracker.isJourneyFilterEnabled() || routeTracker.hasJourney());
    }

    /**
     * Sets the selected station by the user, e.g. after a long press.
     *
     * @param value station to be selected, pass null to reset to auto-detect
     */
    public void setSelectedStation(final Location2 value) {
        selectedStation = value;
    }

    /**
     * @return the selected station, or the screen's selected location if the station filter applies
     */
    @Nullable
    final Location2 getSelectedStation() {
        final LiveMap map = mapScreen.getMapConfig().getLiveMap();

        if (map == null) {
            return null;
        }

        // The screen's selected location is used only when no station is set, the station filter
        // is on, and it is either not button-based or the live map is visible. An explicitly set
        // station is returned even without a station filter.
        return selectedStation == null && map.getStationFilter() && (!map.getStationFilterAsButton() || isVisible()) ?
                mapScreen.getSelectedLocation() : selectedStation;
    }

    /**
     * Store the selected train to be highlighted on the map.
     *
     * @param id train's train reference ID
     */
    public void setSelectedId(Connection id) {
        // The same key as the train's marker, one per journey.
        selectedId = getJourneyKey(this, id);
    }

    /**
     * Converts a compass index of 32 steps to an angle in degrees.
     *
     * @param index compass index
     * @return angle in degrees
     */
    public float compassIndexToAngle(int index) {
        // Turns counter-clockwise from 90°. Index 0 gives 90, 8 gives 0, 16 gives -90 + 360 = 270,
        // 24 gives 180; indices 0..31 land in [0, 360).
        float result = (index * 360.0F / 32.0F - 90.0F) * -1.0F;
        result = result < 0 ? result + 360 : result;
        result -= 0;
        // A second wrap covers results still outside the range, e.g. index 56: -540 + 360 = -180,
        // then + 360 = 180.
        if (result < 0) {
            result = result + 360;
        } else if (result > 360) {
            result = result - 360;
        }
        return result;
    }

    /**
     * Determines likely identity between trains.
     *
     * @param id train reference object
     * @return train name string
     */
    String stationKey(Connection id) {
        // Requires a non-null train with a non-null product.
        return id.getTitle() + id.getProduct().getName();
    }

    /**
     * The key of a journey's marker: its train reference, one per journey, so that each trip of a
     * line has its own marker.
     *
     * @param owner the live map
     * @param id    train reference object
     * @return journey key
     */
    static String getJourneyKey(LiveMapController owner, Connection id) {
        return id.getProduct().getName();
    }

    private volatile boolean liveMapVisible;

    /**
     * @param visible is activity currently visible
     */
    public void setVisible(boolean visible) {
        // wake also starts a new worker when none is running.
        this.liveMapVisible = visible;

        // Reload live map
        updateWorker.wake();

        // Handle setting enable/disabled
        if(!enabled && mapScreen.isVisible()) {
            refreshMode();
        }
    }

    public boolean isVisible() {
        return liveMapVisible;
    }

    /**
     * Sets whether the flyout is closed when the selection is cleared.
     *
     * @param value whether the flyout should be closed
     */
    public void setClearFlyoutOnDeselect(boolean value) {
        clearFlyoutOnDeselect = value;
    }

    /**
     * @return Follow controller of the map
     */
    public FollowController getMapLegend() {
        return followController;
    }

    /**
     * On resume, apply the live mode and show the network layer.
     */
    final void onResume() {
        // Starts the worker when enabled, or clears the markers when disabled.
        refreshMode();

        updateRouteLayer(true);
    }

    /**
     * On pause, stop the live mode and hide the network layer.
     */
    final void onPause() {
        // Pause always stops the worker, whatever the enabled state, but keeps the markers.
        deactivateLiveMode();

        updateRouteLayer(false);
    }
}
