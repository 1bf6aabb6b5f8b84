/*
 * Switches the map between its modes and keeps the two mode toggles in step with the current
 * choice. The current mode lives in the screen's product filter, while MapModeList mirrors it as
 * selection indices and maps modes to toggle positions. selectMode stores a new mode, persists it
 * when configured, and then sets a native map type, shows the list view, or builds a tile layer
 * group for the mode. The setup methods fill the toggles and attach ChooserToggleListener and
 * ChooserSelectionListener, which call back into selectMode.
 */
package de.talnolor.maps.livemap;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.maps.MapType;
import de.talnolor.maps.hint.PreferencesHelper;
import de.talnolor.maps.hint.QuickSelectionManager;
import de.talnolor.maps.pojo.MapMode;
import de.talnolor.maps.reachability.TileLayerGroup;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.screen.MapScreenLayoutController;
import de.talnolor.maps.view2.MapController;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.ui.view.MultiStateToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 Handles choosing the map mode
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class MapModeChooser {

    // Read directly by the listener and offline classes in this package through the owner field.
    Context context;
    BasicMapScreen screen;
    MapModeList modeList;
    private MultiStateToggleButton modeToggle;
    private MultiStateToggleButton flyoutToggle;
    private MapController modeSource;
    private MapScreenLayoutController screenState;
    // Reassigned from the screen's product filter on each selectMode call.
    private QuickSelectionManager mapData;

    public MapModeChooser(Context context, @NonNull BasicMapScreen screen, @NonNull MapController modeSource, MapScreenLayoutController screenState) {
        this.context = context;
        this.screen = screen;
        this.modeSource = modeSource;
        this.screenState = screenState;
        // The mode list is built from the screen's map config.
        this.modeList = new MapModeList(this, screen.getMapConfig());

        // The initial camera depends on the config: the panel is shown when initial zoom to the
        // current position is enabled, and the default zoom is used otherwise.
        if (screen.getMapConfig().isInitialZoomCurrentPositionEnabled()) {
            screen.showPanel();
        } else {
            screen.zoomToDefault();
        }

        // A mode id persisted under currentmode is looked up in the config and marked only in
        // modeList; the product filter is not changed here. If the key is missing, nothing is
        // selected, and if findMode yields null, select ignores it.
        String el = PreferencesHelper.openPreferences(screen.getMapConfig(), "mobilitymapsettings").get("currentmode");
        if (el != null) {
            MapMode selected = screen.getMapConfig().findMode(el);
            modeList.select(selected);
        }
    }

    private void applyMapType(MapType type) {
        modeSource.setMapType(type);
    }

    // Synchronized, so concurrent calls apply one mode change at a time on this chooser.
    public synchronized void selectMode(MapMode mode) {
        mapData = screen.getProductFilter();
        MapMode oldMode = mapData.getMapMode();
        // Modes are compared by id, so selecting the current mode again returns before anything is
        // saved, tracked or redrawn.
        if (oldMode != null && oldMode.getId().equals(mode.getId())) {
            return; // no real change
        }
        mapData.setMapMode(mode);
        // modeList is synced from the filter after setMapMode, so its indices match the stored
        // mode.
        modeList.select(screen.getProductFilter().getMapMode());
        if (screen.getMapConfig().isSaveSettingsPersistent()) {
            mapData.saveFeatures();
        }
        // A tile provider built for another mode is removed from the map and dropped before the
        // new mode is applied; a provider whose id equals the new mode id is kept.
        if (mapData.getTileProvider() != null && !mapData.getTileProvider().getId().equals(mode.getId())) {
            mapData.getTileProvider().removeLayers();
            mapData.setTileProvider((TileLayerGroup) null);
        }

        // The Boolean flags may be null, so each is null-checked before unboxing. The first true
        // flag wins, in the order map, satellite, list.
        if (mode.getSystemModeMap() != null && mode.getSystemModeMap()) {
            applyMapType(MapType.NORMAL);
            TrackingManager.trackEvent("mobilitymap-displayed", new TrackingParam("type", "native-map"));
        } else if (mode.getSystemModeSatellite() != null && mode.getSystemModeSatellite()) {
            applyMapType(MapType.SATELLITE);
            TrackingManager.trackEvent("mobilitymap-displayed", new TrackingParam("type", "native-satellite"));
        } else if (mode.getSystemModeList() != null && mode.getSystemModeList()) {
            TrackingManager.trackEvent("mobilitymap-displayed", new TrackingParam("type", "list"));
            screenState.showListView();
        } else {
            // After the step above, the provider is either null or already belongs to this mode,
            // so a new group is built only in the null case. The base map type is set to EMPTY
            // before the tile layers are added.
            if (!(mapData.getTileProvider() != null && mapData.getTileProvider().getId().equals(mode.getId()))) {
                String type = mode.getId().toLowerCase();
                TrackingManager.trackEvent("mobilitymap-displayed", new TrackingParam("type", type));
                applyMapType(MapType.EMPTY);

                // With offline support, the group gets an OfflineSupportProvider, whose
                // constructor starts the tile download and registers the offline path.
                if (mode.getOfflineSupport() != null) {
                    mapData.setTileProvider(new TileLayerGroup(context, mode, screen, new OfflineSupportProvider(this, mode)));
                } else {
                    mapData.setTileProvider(new TileLayerGroup(context, mode, screen));
                }
                mapData.getTileProvider().addLayers();
            }
        }
        // Leaving a list mode returns to the map view only when the new mode's list flag is
        // explicitly false; a null flag leaves the view as it is. For example, going from a list
        // mode to a mode whose list flag is false calls showMapView.
        if (oldMode != null && Boolean.TRUE.equals(oldMode.getSystemModeList()) && mode.getSystemModeList() != null && !mode.getSystemModeList()) {
            screenState.showMapView();
        }
    }

    public boolean isArAvailable() {
        return modeSource.isMapReady();
    }

    public boolean isListAvailable() {
        return modeSource.isLocationEnabled();
    }

    public void refresh() {
        modeSource.onResume2();
    }

    /**
     Initialize the top toggle button
     @param toggle The button
     */
    public void setupModeToggle(MultiStateToggleButton toggle) {
        // A null toggle is ignored and leaves modeToggle unchanged.
        if (toggle != null) {
            modeToggle = toggle;
            List<String> labels = new ArrayList<>();
            List<Integer> icons = new ArrayList<>();
            List<String> labelsDescription = new ArrayList<>();
            // Entries are added in the order AR, MAP, LIST, each only when present, so positions
            // shift. For example, without AR, MAP is 0 and LIST is 1. mapIndex records MAP's
            // position the same way MapModeList.getModeIndex counts it.
            int mapIndex = 0;

            if (modeList.hasRealtime()) {
                labels.add("AR");
                icons.add(R.drawable.haf_ic_ar);
                labelsDescription.add(context.getResources().getString(R.string.haf_descr_map_chooser_augmented_reality));
            }
            if (modeList.hasMapModes()) {
                mapIndex = icons.size();
                labels.add("MAP");
                icons.add(R.drawable.haf_map_map);
                labelsDescription.add(context.getResources().getString(R.string.haf_descr_map_chooser_map));
            }
            if (modeList.hasListModes()) {
                labels.add("LIST");
                icons.add(R.drawable.haf_map_list);
                labelsDescription.add(context.getResources().getString(R.string.haf_descr_map_chooser_list));
            }
            updateToggles(true);
            toggle.setIcons(labels, icons, labelsDescription,
                    new int[]{mapIndex});
            // A toggle with zero or one entries is hidden.
            if (icons.size() <= 1) {
                toggle.setVisibility(View.GONE);
            }
        }
    }

    /**
     Initialize the flyout layer selection button
     @param toggle The button
     */
    public void setupFlyoutToggle(MultiStateToggleButton toggle) {
        // Stored before the checks, so updateToggles sees this toggle even when there are no map
        // modes to fill it with.
        flyoutToggle = toggle;
        if (toggle != null && modeList.hasMapModes()) {
            String[] ids, labels, labelsDescription;
            ids = new String[modeList.modes.size()];
            labels = new String[ids.length];
            labelsDescription = new String[ids.length];
            boolean[] selected = new boolean[ids.length];
            for (int i = 0; i < ids.length; i++) {
                MapMode mode = modeList.modes.get(i);
                ids[i] = mode.getId();
                labels[i] = getModeLabel(mode);
                // The description gets the label plus a 1-based position and the total; for
                // example, the second of three modes passes (label, 2, 3).
                labelsDescription[i] = context.getResources()
                        .getString(R.string.haf_descr_map_mapmaterial_bottomsheet_suffix, labels[i], i + 1,
                                ids.length);
                // Marks the entry whose mode equals the product filter's current mode.
                selected[i] = mode.equals(screen.getProductFilter().getMapMode());
            }
            toggle.setElements(ids, labels, labelsDescription, null, selected);
            updateToggles(true);
            // Hidden when there are zero or one map modes.
            if (ids.length <= 1) {
                toggle.setVisibility(View.GONE);
            }
        }
    }

    private String getModeLabel(MapMode mode) {
        // Looks the name key up as a string resource of the app package. getIdentifier returns 0
        // when there is no match, and the raw key is then used as the label.
        int res = context.getResources().getIdentifier(mode.getNameKey(), "string", context.getApplicationInfo().packageName);
        return res != 0 ? context.getResources().getString(res) : mode.getNameKey();
    }

    public int getModeCount() {
        // Returns 0 if modeList is null.
        return modeList != null ? modeList.modes.size() : 0;
    }

    public boolean hasMapModes() {
        return modeList.hasMapModes();
    }

    public MapMode getSelectedMode() {
        return modeList.getSelectedMode();
    }

    /**
     Set listeners to update the map content
     @param enable <code>true</code> to enable map updates, <code>false</code> otherwise
     */
    public void updateToggles(boolean enable) {
        // Each call replaces the listeners: true attaches fresh listener objects, false passes
        // null to detach them. The mode toggle uses one ChooserToggleListener for both its
        // selection callback and its content visibility callback.
        if (modeToggle != null) {
            ChooserToggleListener callback = enable ? new ChooserToggleListener(this, modeToggle) : null;
            modeToggle.setOnSelectionChangedListener(callback);
            modeToggle.setOnMapContentVisibilityChangedListener(callback);
        }
        if (flyoutToggle != null) {
            ChooserSelectionListener callback = enable ? new ChooserSelectionListener(this) : null;
            flyoutToggle.setOnSelectionChangedListener(callback);
        }
    }
}
