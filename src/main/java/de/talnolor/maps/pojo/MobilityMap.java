/*
 * Groups the mobility-map content: lists of HaitiLayer, LocationGroup and QuickSelectionGroup
 * entries, plus two flags. Map holds one instance of it. The three lists start empty and their
 * getters return the stored lists themselves.
 */
package de.talnolor.maps.pojo;

import java.util.ArrayList;
import java.util.List;

public class MobilityMap {

    private Boolean hideFlyoutStationtable;
    private List<HaitiLayer> haitiLayer = new ArrayList<>();
    private List<LocationGroup> locationGroup = new ArrayList<>();
    private List<QuickSelectionGroup> quickSelectionGroup = new ArrayList<>();
    private Boolean enabled;

    public List<HaitiLayer> getHaitiLayer() {
        return haitiLayer;
    }

    public List<LocationGroup> getLocationGroup() {
        return locationGroup;
    }

    public List<QuickSelectionGroup> getQuickSelectionGroup() {
        return quickSelectionGroup;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * Declared as Boolean, but it never returns null: an unset field reads as false, unlike
     * getEnabled(), which returns null as it is.
     */
    public Boolean getHideFlyoutStationtable() {
        return hideFlyoutStationtable != null && hideFlyoutStationtable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MobilityMap that = (MobilityMap) o;
        if (haitiLayer != null ? !haitiLayer.equals(that.haitiLayer) : that.haitiLayer != null) return false;
        if (locationGroup != null ? !locationGroup.equals(that.locationGroup) : that.locationGroup != null)
            return false;
        if (quickSelectionGroup != null ? !quickSelectionGroup.equals(that.quickSelectionGroup) : that.quickSelectionGroup != null)
            return false;
        if (hideFlyoutStationtable != null ? !hideFlyoutStationtable.equals(that.hideFlyoutStationtable) : that.hideFlyoutStationtable != null)
            return false;
        return enabled != null ? enabled.equals(that.enabled) : that.enabled == null;

    }

    @Override
    public int hashCode() {
        int result = haitiLayer != null ? haitiLayer.hashCode() : 0;
        result = 31 * result + (locationGroup != null ? locationGroup.hashCode() : 0);
        result = 31 * result + (quickSelectionGroup != null ? quickSelectionGroup.hashCode() : 0);
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        result = 31 * result + (hideFlyoutStationtable != null ? hideFlyoutStationtable.hashCode() : 0);
        return result;
    }
}
