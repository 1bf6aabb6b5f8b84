/*
 * Links one quick-selection entry to up to three layer objects and holds two flags. Every getter
 * returns its field unchanged, null included.
 */
package de.talnolor.maps.pojo;

public class QuickSelectionItem {

    /**
     * Each of these three references may be null, and both equals and hashCode accept that.
     */
    private LocationLayer layerRef;
    private SettingsLayer settingsRef;
    private HaitiLayer haitiRef;
    private Boolean quickSelectionEnabled;
    private Boolean isEnabled;

    public LocationLayer getLayerRef() {
        return layerRef;
    }

    public SettingsLayer getSettingsRef() {
        return settingsRef;
    }

    public HaitiLayer getHaitiRef() {
        return haitiRef;
    }

    public Boolean getQuickSelectionEnabled() {
        return quickSelectionEnabled;
    }

    /**
     * Returns the raw Boolean. Unboxing a null result throws NullPointerException.
     */
    public Boolean getIsEnabled() {
        return isEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QuickSelectionItem that = (QuickSelectionItem) o;
        if (layerRef != null ? !layerRef.equals(that.layerRef) : that.layerRef != null) return false;
        if (settingsRef != null ? !settingsRef.equals(that.settingsRef) : that.settingsRef != null) return false;
        if (haitiRef != null ? !haitiRef.equals(that.haitiRef) : that.haitiRef != null) return false;
        if (quickSelectionEnabled != null ? !quickSelectionEnabled.equals(that.quickSelectionEnabled) : that.quickSelectionEnabled != null)
            return false;
        return isEnabled != null ? isEnabled.equals(that.isEnabled) : that.isEnabled == null;

    }

    @Override
    public int hashCode() {
        int result = layerRef != null ? layerRef.hashCode() : 0;
        result = 31 * result + (settingsRef != null ? settingsRef.hashCode() : 0);
        result = 31 * result + (haitiRef != null ? haitiRef.hashCode() : 0);
        result = 31 * result + (quickSelectionEnabled != null ? quickSelectionEnabled.hashCode() : 0);
        result = 31 * result + (isEnabled != null ? isEnabled.hashCode() : 0);
        return result;
    }
}
