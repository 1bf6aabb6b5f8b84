/*
 * Describes one home screen module by type, display caption and tracking name. Equality looks only
 * at caption and type, and HomeModuleConfig relies on that when it compares, diffs and indexes
 * saved and default module lists.
 */
package de.talnolor.home;

import android.support.annotation.NonNull;

public class HomeModuleEntry {

    private final HomeModuleType type;
    private final String caption;
    private final String trackingName;

    @SuppressWarnings("unused")
    private final boolean visible;

    public String getCaption() {
        return caption;
    }

    public HomeModuleType getType() {
        return type;
    }

    public HomeModuleEntry(HomeModuleType type, @NonNull String caption, @NonNull String trackingName, boolean visible) {
        this.type = type;
        this.caption = caption;
        this.trackingName = trackingName;
        this.visible = visible;
    }

    public String getTrackingName() {
        return trackingName;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof HomeModuleEntry)) {
            return false;
        }
        HomeModuleEntry entry = (HomeModuleEntry) obj;
        // Tracking name and the visible flag take no part in equality, and the instanceof test
        // makes equals(null) false.
        return getCaption().equals(entry.getCaption()) && getType().equals(entry.getType());
    }
}
