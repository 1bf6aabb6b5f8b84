/*
 * Describes one group of quick-selection entries: three lookup keys, a list of QuickSelectionItem
 * and three flags. MobilityMap keeps these in a list. Only showOnlyInQuickFilter gets a default in
 * its getter, while enabled and shortcut are returned as stored.
 */
package de.talnolor.maps.pojo;

import java.util.ArrayList;
import java.util.List;

public class QuickSelectionGroup {

    private String imageKey;
    private String nameKey;
    private String talkbackKey;
    /**
     * Starts as an empty list. Its getter returns this same instance, so any change a caller makes
     * stays in the group.
     */
    private List<QuickSelectionItem> quickSelectionItem = new ArrayList<>();
    private Boolean enabled;
    private Boolean shortcut;
    private Boolean showOnlyInQuickFilter;

    public String getImageKey() {
        return imageKey;
    }

    public String getNameKey() {
        return nameKey;
    }

    public String getTalkbackKey() {
        return talkbackKey;
    }

    public List<QuickSelectionItem> getQuickSelectionItem() {
        return quickSelectionItem;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getShortcut() {
        return shortcut;
    }

    /**
     * Returns a primitive boolean, so null counts as false. For example, null gives false and TRUE
     * gives true.
     */
    public boolean getShowOnlyInQuickFilter() {
        return showOnlyInQuickFilter != null && showOnlyInQuickFilter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QuickSelectionGroup that = (QuickSelectionGroup) o;
        if (imageKey != null ? !imageKey.equals(that.imageKey) : that.imageKey != null) return false;
        if (nameKey != null ? !nameKey.equals(that.nameKey) : that.nameKey != null) return false;
        if (talkbackKey != null ? !talkbackKey.equals(that.talkbackKey) : that.talkbackKey != null) return false;
        if (quickSelectionItem != null ? !quickSelectionItem.equals(that.quickSelectionItem) : that.quickSelectionItem != null)
            return false;
        if (enabled != null ? !enabled.equals(that.enabled) : that.enabled != null) return false;
        if (shortcut != null ? !shortcut.equals(that.shortcut) : that.shortcut != null) return false;
        return showOnlyInQuickFilter != null ? showOnlyInQuickFilter.equals(that.showOnlyInQuickFilter) : that.showOnlyInQuickFilter == null;

    }

    @Override
    public int hashCode() {
        int result = imageKey != null ? imageKey.hashCode() : 0;
        result = 31 * result + (nameKey != null ? nameKey.hashCode() : 0);
        result = 31 * result + (talkbackKey != null ? talkbackKey.hashCode() : 0);
        result = 31 * result + (quickSelectionItem != null ? quickSelectionItem.hashCode() : 0);
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        result = 31 * result + (shortcut != null ? shortcut.hashCode() : 0);
        result = 31 * result + (showOnlyInQuickFilter != null ? showOnlyInQuickFilter.hashCode() : 0);
        return result;
    }
}
