/*
 * Builds the configuration for one named map and caches it per key. It first reads shared modes,
 * layers, groups and bounding boxes from optional raw resources into lookup maps. It then parses
 * up to three map config resources with Gson adapters that receive those same maps. It keeps the
 * map entry whose name equals the key. The remaining methods read flags and objects from that
 * entry and apply a default when a value is absent.
 */
package de.talnolor.maps.hint;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.gson.Gson;
import de.talnolor.gson.GsonBuilder;
import de.talnolor.gson.JsonParseException;
import de.talnolor.maps.mobilitymap.BoundingBoxDeserializer;
import de.talnolor.maps.mobilitymap.HaitiLayerDeserializer;
import de.talnolor.maps.mobilitymap.LocationGroupDeserializer;
import de.talnolor.maps.mobilitymap.LocationLayerDeserializer;
import de.talnolor.maps.mobilitymap.MapModeDeserializer;
import de.talnolor.maps.pojo.BoundingBox;
import de.talnolor.maps.pojo.HaitiLayer;
import de.talnolor.maps.pojo.LiveMap;
import de.talnolor.maps.pojo.LocationGroup;
import de.talnolor.maps.pojo.LocationLayer;
import de.talnolor.maps.pojo.MapCommons;
import de.talnolor.maps.pojo.MapConfigurations;
import de.talnolor.maps.pojo.MapMode;
import de.talnolor.maps.pojo.MobilityMap;
import de.talnolor.maps.pojo.NetworkHaitiLayer;
import de.talnolor.maps.pojo.Reachability;
import de.talnolor.utils.TextUtils2;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wrapper to provide a (map) key/configuration from the raw map configuration resources.
 */
public class MapConfig {

    /**
     * Static cache keyed by map name, so each key is parsed once per process unless construction
     * throws.
     */
    private static Map<String, MapConfig> instances = new HashMap<>();

    /**
     * These maps are filled by loadConfigs and handed to the Gson adapters, so they must be
     * complete before parsing starts.
     */
    private Map<String, MapMode> modes = new HashMap<>();
    private Map<String, HaitiLayer> haitiLayers = new HashMap<>();
    private Map<String, LocationGroup> locationGroups = new HashMap<>();
    private Map<String, LocationLayer> locationLayers = new HashMap<>();
    private Map<String, BoundingBox> boundingBoxes = new HashMap<>();

    private String key;
    /**
     * Never null after construction, because the constructor throws when no entry matches the key.
     */
    private de.talnolor.maps.pojo.Map map;


    public static MapConfig getInstance(Context context, String key) {
        MapConfig instance = instances.get(key);
        if (instance == null) {
            instance = new MapConfig(context, key);
        }
        // The put also runs on a cache hit and stores the same instance again.
        instances.put(key, instance);
        return instance;
    }

    private MapConfig(Context context, String key) {
        this.key = key;

        // register the deserializer
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Each adapter receives the shared map for its type; the maps are filled afterwards in
        // loadConfigs, but before any fromJson call.
        gsonBuilder.registerTypeHierarchyAdapter(MapMode.class, new MapModeDeserializer(modes));
        gsonBuilder.registerTypeHierarchyAdapter(HaitiLayer.class, new HaitiLayerDeserializer(haitiLayers));
        gsonBuilder.registerTypeHierarchyAdapter(LocationGroup.class, new LocationGroupDeserializer(locationGroups));
        gsonBuilder.registerTypeHierarchyAdapter(LocationLayer.class, new LocationLayerDeserializer(locationLayers));
        gsonBuilder.registerTypeHierarchyAdapter(BoundingBox.class, new BoundingBoxDeserializer(boundingBoxes));

        Gson gson = gsonBuilder.create();

        try {
            // Must run before the fromJson calls below, which use the adapters that see these
            // maps.
            loadConfigs(context);

            // load the map configurations
            MapConfigurations mapConfigurations = gson.fromJson(new InputStreamReader(context.getResources().openRawResource(R.raw.haf_map_config)), MapConfigurations.class);
            // The loop does not break, so if several entries share the name, the last one wins.
            for (de.talnolor.maps.pojo.Map map : mapConfigurations.getMap()) {
                if (map.getName().equals(key)) {
                    this.map = map;
                }
            }

            // The preview config, and then the picker config, is read only when no earlier
            // resource had a matching entry.
            if (this.map == null) {
                mapConfigurations = gson.fromJson(new InputStreamReader(context.getResources().openRawResource(R.raw.haf_map_preview_config)), MapConfigurations.class);
                for (de.talnolor.maps.pojo.Map map : mapConfigurations.getMap()) {
                    if (map.getName().equals(key)) {
                        this.map = map;
                    }
                }
            }

            if (this.map == null) {
                mapConfigurations = gson.fromJson(new InputStreamReader(context.getResources().openRawResource(R.raw.haf_map_picker_config)), MapConfigurations.class);
                for (de.talnolor.maps.pojo.Map map : mapConfigurations.getMap()) {
                    if (map.getName().equals(key)) {
                        this.map = map;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while loading or parsing is rethrown as JsonParseException naming the
            // key.
            throw new JsonParseException("invalid configuration for key: " + key, e);
        }

        // fail, if there is no such configuration
        if (this.map == null) {
            // This throw is outside the try block, so it is not wrapped by the catch above it.
            throw new JsonParseException("missing configuration for key: " + key);
        }
    }

    /**
     * Resources are read from general to specific, and later entries replace earlier ones with the
     * same id. The variant string is split on hyphens, and each part adds its own resource. When
     * there is more than one part, a final resource built from all parts joined with underscores
     * is also read.
     */
    private void loadConfigs(Context context) {
        final Gson gson = new Gson();

        loadCommonResource(gson, context, "haf_map_common_base");
        loadCommonResource(gson, context, "haf_map_common");

        final String[] variant = TextUtils2.split("prod", "-");
        for (String part : variant) {
            loadCommonResource(gson, context, "haf_map_common_" + part);
        }
        // A variant that splits into one part skips this step, because its single-part resource
        // was already read in the loop.
        if (variant.length > 1) {
            loadCommonResource(gson, context, "haf_map_common_" + TextUtils2.join(variant, "_"));
        }
    }

    /**
     * Reads one optional MapCommons resource by name and copies its entries into the id maps.
     * Entries with an empty id are skipped, and a repeated id overwrites the earlier entry.
     */
    private void loadCommonResource(@NonNull final Gson gson, @NonNull final Context context, final String key) {
        if (TextUtils.isEmpty(key)) return;
        final Resources resources = context.getResources();
        final int resId = resources.getIdentifier(key, "raw", context.getPackageName());
        // getIdentifier returns 0 when no raw resource has that name, so a missing file is
        // ignored.
        if (resId == 0) return; // configuration is optional

        final MapCommons common = gson.fromJson(new InputStreamReader(resources.openRawResource(resId)), MapCommons.class);
        if (common != null && common.getModes() != null) {
            for (MapMode mode : common.getModes()) {
                if (!TextUtils.isEmpty(mode.getId()))
                    modes.put(mode.getId(), mode);
            }
        }
        if (common != null && common.getHaitiLayers() != null) {
            for (HaitiLayer haitiLayer : common.getHaitiLayers()) {
                if (!TextUtils.isEmpty(haitiLayer.getId()))
                    haitiLayers.put(haitiLayer.getId(), haitiLayer);
            }
        }
        if (common != null && common.getLocationGroups() != null) {
            for (LocationGroup locationGroup : common.getLocationGroups()) {
                if (!TextUtils.isEmpty(locationGroup.getId()))
                    locationGroups.put(locationGroup.getId(), locationGroup);

                // Nested location layers are registered even when their group has an empty id,
                // because only the group's own put is skipped.
                if (locationGroup.getLocationLayer() != null) {
                    for (LocationLayer locationLayer : locationGroup.getLocationLayer()) {
                        if (!TextUtils.isEmpty(locationLayer.getId()))
                            locationLayers.put(locationLayer.getId(), locationLayer);
                    }
                }
            }
        }
        // Top-level location layers are copied after the groups' nested ones, so a top-level layer
        // replaces a nested one with the same id.
        if (common != null && common.getLocationLayers() != null) {
            for (LocationLayer locationLayer : common.getLocationLayers()) {
                if (!TextUtils.isEmpty(locationLayer.getId()))
                    locationLayers.put(locationLayer.getId(), locationLayer);
            }
        }
        if (common != null && common.getBoundingBoxes() != null) {
            for (BoundingBox boundingBox : common.getBoundingBoxes()) {
                if (!TextUtils.isEmpty(boundingBox.getId()))
                    boundingBoxes.put(boundingBox.getId(), boundingBox);
            }
        }
    }

    public String getKey() {
        return key;
    }

    public MobilityMap getMobilityMap() {
        return this.map.getMobilitymap();
    }

    public LiveMap getLiveMap() {
        return this.map.getLivemap();
    }

    /**
     * A missing list becomes a new empty list, so callers never receive null.
     */
    public List<MapMode> getModes() {
        return this.map.getModes() != null ? this.map.getModes() : new ArrayList<>();
    }

    /**
     * @param key The key of the mode that is searched for.
     * @return The associated mode, else the first mode, or null if there are no modes.
     */
    @Nullable
    public MapMode findMode(String key) {
        // The key must be non-null, because equals is called on it. Example: modes with name keys
        // "a" and "b" and key "x" return the mode "a" through the fallback below.
        List<MapMode> modes = getModes();
        if (modes != null) {
            for (MapMode mode : modes) {
                if (key.equals(mode.getNameKey())) {
                    return mode;
                }
            }
        }
        if (modes != null && !modes.isEmpty()) {
            return modes.get(0);
        }

        return null;
    }

    public boolean isTiltEnabled() {
        // A flag that is absent in the config reads as false here. Location search, current
        // position, initial zoom to current position, and clear-on-destroy instead treat an absent
        // value as true.
        return this.map.getTiltEnabled() != null && this.map.getTiltEnabled();
    }

    public boolean isRotationEnabled() {
        return this.map.getRotationEnabled() != null && this.map.getRotationEnabled();
    }

    public boolean isSettingsScreenEnabled() {
        return this.map.getSettingsScreenEnabled() != null && this.map.getSettingsScreenEnabled();
    }

    public boolean isSettingsScreenSinglePage() {
        return this.map.getSettingsScreenSinglePage() != null && this.map.getSettingsScreenSinglePage();
    }

    public boolean isLocationSearchEnabled() {
        return this.map.getLocationSearchEnabled() == null || this.map.getLocationSearchEnabled();
    }

    public boolean isMarkPositionEnabled() {
        return this.map.getMarkPositionEnabled() != null && this.map.getMarkPositionEnabled();
    }

    public boolean isShowBoundingBoxEnabled() {
        return this.map.getShowBoundingBoxEnabled() != null && this.map.getShowBoundingBoxEnabled();
    }

    public boolean isCurrentPositionEnabled() {
        return this.map.getCurrentPositionEnabled() == null || this.map.getCurrentPositionEnabled();
    }

    public boolean isSettingsButtonBarShortcut() {
        return this.map.getSettingsButtonBarShortcut() != null && this.map.getSettingsButtonBarShortcut();
    }

    public boolean isExternalProductFilterEnabled() {
        return this.map.getExternalProductFilterEnabled() != null && this.map.getExternalProductFilterEnabled();
    }

    public boolean isShowListFlyoutEnabled() {
        return this.map.getShowListFlyoutEnabled() != null && this.map.getShowListFlyoutEnabled();
    }

    public boolean isInitialZoomCurrentPositionEnabled() {
        return this.map.getInitialZoomCurrentPositionEnabled() == null || this.map.getInitialZoomCurrentPositionEnabled();
    }

    public boolean isClearOnDestroy() {
        return this.map.getClearOnDestroy() == null || this.map.getClearOnDestroy();
    }

    public BoundingBox getBoundingBox() {
        return this.map.getBoundingBox();
    }

    public BoundingBox getBoundingBoxMax() {
        return this.map.getBoundingBoxMax();
    }

    public Reachability getReachability() {
        return this.map.getReachability();
    }

    public boolean isSaveSettingsPersistent() {
        return this.map.getSaveSettingsPersistent();
    }

    public NetworkHaitiLayer getNetworkLayer() {
        // The map's own network layer is used first, then the live map's reference, and null is
        // returned when neither is set.
        if (map.getNetworkLayer() != null) return map.getNetworkLayer();
        if (map.getLivemap() != null && map.getLivemap().getNetworkLayerRef() != null)
            return map.getLivemap().getNetworkLayerRef();
        return null;
    }

    public boolean isAugmentedRealityEnabled() {
        return this.map.getAugmentedRealityEnabled() != null && this.map.getAugmentedRealityEnabled();
    }

    @Deprecated
    public boolean isLiveMapDrawRealtimeHint() {
        return this.map.getLiveMapDrawRealtimeHint();
    }

    public boolean isShowTakeMeThere() {
        return this.map.getShowTakeMeThere() != null && this.map.getShowTakeMeThere();
    }

    public boolean isFlyoutsInitiallyExpanded() {
        return this.map.getFlyoutsInitiallyExpanded() != null && this.map.getFlyoutsInitiallyExpanded();
    }

    /*
     * Hash of the underlying map configuration.
     */
    @NonNull
    public String getConfigHash() {
        // The string form of the map entry's hashCode, which matchesConfigHash compares against.
        return String.valueOf(map.hashCode());
    }

    public boolean matchesConfigHash(@NonNull final String hash) {
        try {
            // The text is parsed as a long and compared with the widened int hash, so "-5" matches
            // a hashCode of -5. Any text that is not a number returns false instead of throwing.
            final long hashLong = Long.valueOf(hash);
            return hashLong == map.hashCode();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public String getName() {
        return map.getName();
    }
}
