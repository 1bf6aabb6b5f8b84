/*
 * Holds the map's quick selection state: which layers and view mode are on, plus traffic mode,
 * chosen time, position, map mode and the config items by key. The constructor fills it from the
 * config's mobility map, while loadFeatures and saveFeatures restore and store the on/off states
 * as text in a key-value store. Each state change that calls notifyListeners passes a key to every
 * listener through ModeNotifier. The FeatureSaver added in the constructor saves the states on
 * every such change when the settings are persistent.
 */
package de.talnolor.maps.hint;

import de.talnolor.utils.UniqueItemList;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import de.talnolor.cache.KeyValueStore;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.maps.pojo.MapMode;
import de.talnolor.maps.pojo.QuickSelectionGroup;
import de.talnolor.maps.pojo.QuickSelectionItem;
import de.talnolor.maps.reachability.TileLayerGroup;
import de.talnolor.ui.datetime.DateTimeProxy;
import de.talnolor.utils.TextUtils2;
import de.talnolor.utils.UniqueItemList;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class QuickSelectionManager implements DateTimeProxy {
    /**
     * Package-private so FeatureSaver can read the persistence setting; also used to open the
     * preferences store.
     */
    MapConfig settings;

    private MapMode mapMode;

    private TalnolorDateTime currentTime;
    /**
     * Stays -1 until an enabled TRAFFIC setting makes applySettings set 0, or until setTrafficMode
     * is called.
     */
    private int trafficMode = -1;
    private GeoPoint currentPosition;
    private int zoomLevel;
    private GeoPoint[] positions;
    private TileLayerGroup tileProvider;
    private boolean loaded = false;
    /**
     * On/off per key: a layer id, that id followed by "|" and its getHaitiKey value when that is
     * non-empty, or "VIEW_MODE".
     */
    private Map<String, Boolean> layerStates;
    private UniqueItemList<ModeListener> listeners = new UniqueItemList<>();
    /**
     * Key sent to listeners when setMapMode runs.
     */
    private String mapModeKey = "mapmodechanged";

    /**
     * product flags of the enabled layers
     */
    private int productMask = 0;
    /**
     * Config items by layer id or settings id, without the "|" suffix used in layerStates.
     */
    private Map<String, QuickSelectionItem> quickSelectionItems;
    /**
     * Keeps live content of the selection up to date; the map's lifecycle listeners pause and
     * resume it. Null while none is set.
     */
    @Nullable
    private LiveUpdater liveUpdater;

    /**
     * Content that refreshes itself while the map is shown.
     */
    public interface LiveUpdater {
        void pause();

        void resume();
    }

    public QuickSelectionManager(MapConfig config) {
        settings = config;
        layerStates = new HashMap<>();
        quickSelectionItems = new HashMap<>();
        // applySettings runs before FeatureSaver is added, so the notifications it fires reach no
        // listener and nothing is saved during setup.
        if (config != null && config.getMobilityMap() != null) {
            applySettings(config);
        }
        addListener(new FeatureSaver(this));
    }

    private void applySettings(MapConfig config) {
        if (config.getMobilityMap() != null) {
            // Only an enabled mobility map is read, and unlike loadFeatures, group enabled flags
            // are not checked here.
            if (config.getMobilityMap().getEnabled() != null && config.getMobilityMap().getEnabled()) {
                for (QuickSelectionGroup group : config.getMobilityMap().getQuickSelectionGroup()) {
                    for (QuickSelectionItem item : group.getQuickSelectionItem()) {
                        // The first matching rule wins: an enabled layer ref, an enabled item or
                        // an enabled VIEW_MODE setting turns the item on, while enabled TRAFFIC
                        // and TIME settings instead set traffic mode 0 and the current time.
                        if (item.getLayerRef() != null && item.getLayerRef().getEnabled() != null && item.getLayerRef().getEnabled()) {
                            setItemEnabled(item, true);
                        } else if (item.getIsEnabled() != null && item.getIsEnabled()) {
                            setItemEnabled(item, true);
                        } else if (item.getSettingsRef() != null
                                && item.getSettingsRef().getId().equals("VIEW_MODE")
                                && item.getSettingsRef().getEnabled() != null
                                && item.getSettingsRef().getEnabled()) {

                            setItemEnabled(item, true);

                        } else if (item.getSettingsRef() != null
                                && item.getSettingsRef().getId().equals("TRAFFIC")
                                && item.getSettingsRef().getEnabled() != null
                                && item.getSettingsRef().getEnabled()) {

                            setTrafficMode(0);

                        } else if (item.getSettingsRef() != null
                                && item.getSettingsRef().getId().equals("TIME")
                                && item.getSettingsRef().getEnabled() != null
                                && item.getSettingsRef().getEnabled()) {

                            setDate(new TalnolorDateTime());
                        }
                        // Every item, enabled or not, is registered under its layer id, or else
                        // its settings id; items with neither are skipped, and a later duplicate
                        // id replaces the earlier item.
                        final String key;
                        if (item.getLayerRef() != null) {
                            key = item.getLayerRef().getId();
                        } else if (item.getSettingsRef() != null) {
                            key = item.getSettingsRef().getId();
                        } else {
                            key = null;
                        }
                        if (key != null) {
                            quickSelectionItems.put(key, item);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setDate(TalnolorDateTime date) {
        this.currentTime = date;
        notifyListeners("TIME");
    }

    @Override
    public TalnolorDateTime getDate() {
        return this.currentTime;
    }

    public void setItemEnabled(@NonNull QuickSelectionItem item, boolean enabled) {
        if (item.getLayerRef() != null) {
            // The key must match isItemEnabled and the keys saveFeatures stores: layer id "L" with
            // haiti key "h" gives "L|h". Settings other than VIEW_MODE are ignored.
            String key = item.getLayerRef().getId();

            if (!TextUtils.isEmpty(item.getLayerRef().getHaitiKey())) {
                key += "|" + item.getLayerRef().getHaitiKey();
            }
            setLayerState(key, enabled);

        } else if (item.getSettingsRef() != null && item.getSettingsRef().getId().equals("VIEW_MODE")) {
            setLayerState(item.getSettingsRef().getId(), enabled);
        }
    }

    private void setLayerState(@NonNull String s, boolean enabled) {
        // Every state write, including each restore in loadFeatures, notifies listeners with the
        // key itself.
        layerStates.put(s, enabled);
        notifyListeners(s);
    }

    public boolean isItemEnabled(@NonNull QuickSelectionItem item) {
        if (item.getLayerRef() != null) {
            String key = item.getLayerRef().getId();

            if (!TextUtils.isEmpty(item.getLayerRef().getHaitiKey())) {
                key += "|" + item.getLayerRef().getHaitiKey();
            }

            // Builds the same key as setItemEnabled; items with neither a layer ref nor VIEW_MODE
            // always count as off.
            return isLayerEnabled(key);

        } else if (item.getSettingsRef() != null && item.getSettingsRef().getId().equals("VIEW_MODE")) {
            return isLayerEnabled(item.getSettingsRef().getId());
        } else {
            return false;
        }
    }

    public boolean isLayerEnabled(@NonNull String id) {
        // Keys that were never set count as off.
        return layerStates.containsKey(id) ? layerStates.get(id) : false;
    }

    public void setTrafficMode(int mode) {
        this.trafficMode = mode;
        notifyListeners("TRAFFIC");
    }

    public int getTrafficMode() {
        return this.trafficMode;
    }

    public QuickSelectionItem getQuickSelectionItem2(@NonNull String key) {
        return quickSelectionItems.get(key);
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(int zoomLevel) {
        // Zoom, positions and tile provider change without notifying listeners.
        this.zoomLevel = zoomLevel;
    }

    public GeoPoint[] getPositions() {
        return positions;
    }

    public void setPositions(GeoPoint[] positions) {
        this.positions = positions;
    }

    @Nullable
    public GeoPoint getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(@Nullable GeoPoint currentPosition) {
        this.currentPosition = currentPosition;
        notifyListeners("CURRENT_POSITION");
    }

    public MapMode getMapMode() {
        return mapMode;
    }

    public void setMapMode(MapMode mapMode) {
        this.mapMode = mapMode;
        notifyListeners(mapModeKey);
    }

    public TileLayerGroup getTileProvider() {
        return tileProvider;
    }

    public void setTileProvider(TileLayerGroup tileProvider) {
        this.tileProvider = tileProvider;
    }

    public void addListener(@NonNull ModeListener l) {
        listeners.add(l);
    }

    public void removeListener(@NonNull ModeListener l) {
        listeners.remove(l);
    }

    private void notifyListeners(@NonNull String key) {
        // A new ModeNotifier carries the key to each registered listener.
        listeners.forEach(new ModeNotifier(this, key));
    }

    public void loadFeatures() {
        try {
            // Stored format: entries "key#true" or "key#false" joined by "/"; "A#true/B|h#false"
            // turns A on and "B|h" off.
            KeyValueStore preferences = PreferencesHelper.openPreferences(settings, "mobilitymapsettings");
            String list = preferences.get("featurelist");
            String[] featureArray = TextUtils2.splitAny(list, "/");
            if (featureArray != null) {
                // Set as soon as a stored list is split, before any entry is applied.
                loaded = true;
                for (String feature : featureArray) {
                    // The key is everything before the first "#", and an entry is on only if it
                    // ends with "true". Each write notifies listeners, so FeatureSaver can write
                    // the list back while loading.
                    setLayerState(feature.substring(0, feature.indexOf("#")), feature.endsWith("true"));
                }

                // productMask changes only here: the masks of enabled layer items in enabled
                // groups are OR-ed in, so bits are added and never cleared. Example: masks 1 and 4
                // on give 5.
                for (QuickSelectionGroup group : settings.getMobilityMap().getQuickSelectionGroup()) {

                    if (group.getEnabled()) {
                        for (QuickSelectionItem item : group.getQuickSelectionItem()) {
                            if (item.getLayerRef() != null
                                    && item.getLayerRef().getProductMask() != null
                                    && isItemEnabled(item)) {
                                productMask |= item.getLayerRef().getProductMask();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveFeatures() {
        try {
            KeyValueStore preferences = PreferencesHelper.openPreferences(settings, "mobilitymapsettings");
            List<String> features = new LinkedList<>();
            // Writes every known key, on or off, in the format loadFeatures reads; with a HashMap,
            // entry order can vary between saves.
            for (Map.Entry<String, Boolean> entry : layerStates.entrySet()) {
                features.add(entry.getKey() + "#" + entry.getValue());
            }
            preferences.putString("featurelist", "" + TextUtils2.join(features.toArray(new String[0]), "/"));
            // Any exception here is swallowed without a log, unlike in loadFeatures.
            preferences.putString("currentmode", mapMode.getNameKey());
        } catch (Exception e) {
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public int getProductMask2() {
        return productMask;
    }

    @Nullable
    public LiveUpdater getLiveUpdater() {
        return liveUpdater;
    }

    public void setLiveUpdater(@Nullable LiveUpdater liveUpdater) {
        this.liveUpdater = liveUpdater;
    }
}
