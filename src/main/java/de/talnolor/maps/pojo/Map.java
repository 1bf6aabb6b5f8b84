/*
 * Holds the settings of one map as a read-only value: nested LiveMap, MobilityMap,
 * NetworkHaitiLayer and Reachability objects, a list of MapMode entries, two BoundingBox values
 * and a set of tri-state Boolean flags. Callers read everything through getters, and the class
 * declares no setters or constructor, so its own methods never write a field. Most getters hand
 * back the stored value as is, null included, while two of them put a default in place of null.
 * equals and hashCode work on the raw fields, so two objects whose getters agree can still differ.
 */
package de.talnolor.maps.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is private and starts as null, except modes, which starts as an empty ArrayList.
 * Each Boolean therefore has three states: TRUE, FALSE, or null for "not set".
 */
public class Map {

    private LiveMap livemap;
    private MobilityMap mobilitymap;
    private String name;
    private Boolean tiltEnabled;
    private Boolean rotationEnabled;
    private Boolean locationSearchEnabled;
    private Boolean markPositionEnabled;

    private Boolean showBoundingBoxEnabled;
    private Boolean currentPositionEnabled;
    private Boolean settingsScreenEnabled;
    private Boolean settingsScreenSinglePage;

    private Boolean externalProductFilterEnabled;
    private Boolean clearOnDestroy;
    private Boolean showListFlyoutEnabled;
    private Boolean initialZoomCurrentPositionEnabled;
    /**
     * Non-null from the start, so getModes() on a fresh object returns an empty list rather than
     * null.
     */
    private List<MapMode> modes = new ArrayList<>();
    private BoundingBox boundingBox;
    private BoundingBox boundingBoxMax;
    private Reachability reachability;
    /**
     * Stored as a nullable Boolean, but getSaveSettingsPersistent() reduces it to a primitive, so
     * only equals and hashCode can see the difference between null and FALSE.
     */
    private Boolean saveSettingsPersistent;
    private Boolean augmentedReality;
    private Boolean showTakeMeThere;
    private NetworkHaitiLayer networkLayer;
    /**
     * Null here reads as true through its getter, which is the opposite default to
     * saveSettingsPersistent.
     */
    private Boolean liveMapDrawRealtimeHint;
    private Boolean flyoutsInitiallyExpanded;
    private Boolean settingsButtonBarShortcut;

    public LiveMap getLivemap() {
        return livemap;
    }

    public MobilityMap getMobilitymap() {
        return mobilitymap;
    }

    public String getName() {
        return name;
    }

    /**
     * This and the other plain Boolean getters return the raw field, which may be null. Unboxing
     * the result into a boolean, for example in an if condition, throws NullPointerException when
     * the value was never set.
     */
    public Boolean getTiltEnabled() {
        return tiltEnabled;
    }

    public Boolean getRotationEnabled() {
        return rotationEnabled;
    }

    public Boolean getLocationSearchEnabled() {
        return locationSearchEnabled;
    }

    public Boolean getSettingsScreenEnabled() {
        return settingsScreenEnabled;
    }

    public Boolean getSettingsScreenSinglePage() {
        return settingsScreenSinglePage;
    }

    public Boolean getMarkPositionEnabled() {
        return markPositionEnabled;
    }

    public Boolean getShowBoundingBoxEnabled() {
        return showBoundingBoxEnabled;
    }

    public Boolean getCurrentPositionEnabled() {
        return currentPositionEnabled;
    }

    public Boolean getSettingsButtonBarShortcut() {
        return settingsButtonBarShortcut;
    }

    public Boolean getExternalProductFilterEnabled() {
        return externalProductFilterEnabled;
    }

    public Boolean getClearOnDestroy() {
        return clearOnDestroy;
    }

    public Boolean getShowListFlyoutEnabled() {
        return showListFlyoutEnabled;
    }

    public Boolean getInitialZoomCurrentPositionEnabled() {
        return initialZoomCurrentPositionEnabled;
    }

    /**
     * Returns the list held by this object itself. Anything a caller adds or removes changes this
     * Map, and with it the results of equals and hashCode.
     */
    public List<MapMode> getModes() {
        return modes;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public BoundingBox getBoundingBoxMax() {
        return boundingBoxMax;
    }

    public Reachability getReachability() {
        return reachability;
    }

    /**
     * Gives a primitive boolean, so null counts as false. For example, null gives false, FALSE
     * gives false and TRUE gives true.
     */
    public boolean getSaveSettingsPersistent() {
        return saveSettingsPersistent != null && saveSettingsPersistent;
    }

    /**
     * Reads the field augmentedReality; the getter name adds "Enabled", so a search for the field
     * name alone will not find this accessor.
     */
    public Boolean getAugmentedRealityEnabled() {
        return augmentedReality;
    }

    public Boolean getShowTakeMeThere() {
        return showTakeMeThere;
    }

    public NetworkHaitiLayer getNetworkLayer() {
        return networkLayer;
    }

    @Deprecated
    public Boolean getLiveMapDrawRealtimeHint() {
        return liveMapDrawRealtimeHint == null || liveMapDrawRealtimeHint;
    }

    public Boolean getFlyoutsInitiallyExpanded() {
        return flyoutsInitiallyExpanded;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact runtime class must match, so an instance of a subclass never equals a plain
        // Map, and the other way round.
        if (o == null || getClass() != o.getClass()) return false;
        Map map = (Map) o;
        // Each line uses the same null-safe pattern: two nulls count as equal, null against
        // non-null counts as unequal, and otherwise the field type's own equals decides.
        if (livemap != null ? !livemap.equals(map.livemap) : map.livemap != null) return false;
        if (mobilitymap != null ? !mobilitymap.equals(map.mobilitymap) : map.mobilitymap != null) return false;
        if (name != null ? !name.equals(map.name) : map.name != null) return false;
        if (tiltEnabled != null ? !tiltEnabled.equals(map.tiltEnabled) : map.tiltEnabled != null) return false;
        if (rotationEnabled != null ? !rotationEnabled.equals(map.rotationEnabled) : map.rotationEnabled != null)
            return false;
        if (locationSearchEnabled != null ? !locationSearchEnabled.equals(map.locationSearchEnabled) : map.locationSearchEnabled != null)
            return false;
        if (settingsScreenEnabled != null ? !settingsScreenEnabled.equals(map.settingsScreenEnabled) : map.settingsScreenEnabled != null)
            return false;
        if (settingsScreenSinglePage != null ? !settingsScreenSinglePage.equals(map.settingsScreenSinglePage) : map.settingsScreenSinglePage != null)
            return false;
        if (settingsButtonBarShortcut != null ? !settingsButtonBarShortcut.equals(map.settingsButtonBarShortcut) : map.settingsButtonBarShortcut != null)
            return false;
        if (markPositionEnabled != null ? !markPositionEnabled.equals(map.markPositionEnabled) : map.markPositionEnabled != null)
            return false;
        if (showBoundingBoxEnabled != null ? !showBoundingBoxEnabled.equals(map.showBoundingBoxEnabled) : map.showBoundingBoxEnabled != null)
            return false;
        if (currentPositionEnabled != null ? !currentPositionEnabled.equals(map.currentPositionEnabled) : map.currentPositionEnabled != null)
            return false;
        if (externalProductFilterEnabled != null ? !externalProductFilterEnabled.equals(map.externalProductFilterEnabled) : map.externalProductFilterEnabled != null)
            return false;
        if (clearOnDestroy != null ? !clearOnDestroy.equals(map.clearOnDestroy) : map.clearOnDestroy != null)
            return false;
        if (showListFlyoutEnabled != null ? !showListFlyoutEnabled.equals(map.showListFlyoutEnabled) : map.showListFlyoutEnabled != null)
            return false;
        if (initialZoomCurrentPositionEnabled != null ? !initialZoomCurrentPositionEnabled.equals(map.initialZoomCurrentPositionEnabled) : map.initialZoomCurrentPositionEnabled != null)
            return false;
        // List.equals compares size and then each element in order through MapMode.equals, so the
        // same modes in a different order make the maps unequal.
        if (modes != null ? !modes.equals(map.modes) : map.modes != null) return false;
        if (boundingBox != null ? !boundingBox.equals(map.boundingBox) : map.boundingBox != null) return false;
        if (boundingBoxMax != null ? !boundingBoxMax.equals(map.boundingBoxMax) : map.boundingBoxMax != null)
            return false;
        if (reachability != null ? !reachability.equals(map.reachability) : map.reachability != null) return false;
        if (saveSettingsPersistent != null ? !saveSettingsPersistent.equals(map.saveSettingsPersistent) : map.saveSettingsPersistent != null)
            return false;
        if (augmentedReality != null ? !augmentedReality.equals(map.augmentedReality) : map.augmentedReality != null)
            return false;
        if (showTakeMeThere != null ? !showTakeMeThere.equals(map.showTakeMeThere) : map.showTakeMeThere != null)
            return false;
        if (networkLayer != null ? !networkLayer.equals(map.networkLayer) : map.networkLayer != null) return false;
        if (liveMapDrawRealtimeHint != null ? !liveMapDrawRealtimeHint.equals(map.liveMapDrawRealtimeHint) : map.liveMapDrawRealtimeHint != null)
            return false;
        // The last field's comparison is returned directly, so reaching this line means every
        // earlier field matched.
        return flyoutsInitiallyExpanded != null ? flyoutsInitiallyExpanded.equals(map.flyoutsInitiallyExpanded) : map.flyoutsInitiallyExpanded == null;

    }

    @Override
    public int hashCode() {
        // On a fresh object the livemap hash starts at 0, and each further null field only
        // multiplies that by 31, so the value stays 0 until modes adds the empty list's hash of 1.
        int result = livemap != null ? livemap.hashCode() : 0;
        result = 31 * result + (mobilitymap != null ? mobilitymap.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (tiltEnabled != null ? tiltEnabled.hashCode() : 0);
        result = 31 * result + (rotationEnabled != null ? rotationEnabled.hashCode() : 0);
        result = 31 * result + (locationSearchEnabled != null ? locationSearchEnabled.hashCode() : 0);
        result = 31 * result + (settingsScreenEnabled != null ? settingsScreenEnabled.hashCode() : 0);
        result = 31 * result + (settingsScreenSinglePage != null ? settingsScreenSinglePage.hashCode() : 0);
        result = 31 * result + (settingsButtonBarShortcut != null ? settingsButtonBarShortcut.hashCode() : 0);
        result = 31 * result + (markPositionEnabled != null ? markPositionEnabled.hashCode() : 0);
        result = 31 * result + (showBoundingBoxEnabled != null ? showBoundingBoxEnabled.hashCode() : 0);
        result = 31 * result + (currentPositionEnabled != null ? currentPositionEnabled.hashCode() : 0);
        result = 31 * result + (externalProductFilterEnabled != null ? externalProductFilterEnabled.hashCode() : 0);
        result = 31 * result + (clearOnDestroy != null ? clearOnDestroy.hashCode() : 0);
        result = 31 * result + (showListFlyoutEnabled != null ? showListFlyoutEnabled.hashCode() : 0);
        result = 31 * result + (initialZoomCurrentPositionEnabled != null ? initialZoomCurrentPositionEnabled.hashCode() : 0);
        result = 31 * result + (modes != null ? modes.hashCode() : 0);
        result = 31 * result + (boundingBox != null ? boundingBox.hashCode() : 0);
        result = 31 * result + (boundingBoxMax != null ? boundingBoxMax.hashCode() : 0);
        result = 31 * result + (reachability != null ? reachability.hashCode() : 0);
        result = 31 * result + (saveSettingsPersistent != null ? saveSettingsPersistent.hashCode() : 0);
        result = 31 * result + (augmentedReality != null ? augmentedReality.hashCode() : 0);
        result = 31 * result + (showTakeMeThere != null ? showTakeMeThere.hashCode() : 0);
        result = 31 * result + (networkLayer != null ? networkLayer.hashCode() : 0);
        result = 31 * result + (liveMapDrawRealtimeHint != null ? liveMapDrawRealtimeHint.hashCode() : 0);
        result = 31 * result + (flyoutsInitiallyExpanded != null ? flyoutsInitiallyExpanded.hashCode() : 0);
        return result;
    }
}
