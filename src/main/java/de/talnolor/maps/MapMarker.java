/*
 * Holds a marker's location, its icon as a resource id or a bitmap, its marker type and a
 * priority; only the priority can change after construction, through a setter that returns this
 * for chaining.
 */
package de.talnolor.maps;

import android.graphics.Bitmap;

import de.talnolor.data.Location2;

public class MapMarker {
    private Location2 point;
    private int iconId;
    private MarkerType markerType;
    private Bitmap icon;
    /**
     * Default priority when withPriority is never called.
     */
    private float priority = 1009.0F;

    public MapMarker(Location2 p, int iconResId, MarkerType type, Bitmap icon) {
        point = p;
        iconId = iconResId;
        markerType = type;
        this.icon = icon;
    }

    public MapMarker(Location2 p, Bitmap icon, MarkerType type) {
        // Resource id 0 is passed when only a bitmap is given.
        this(p, 0, type, icon);
    }

    public Location2 getPoint() {
        return point;
    }

    public int getIconId() {
        return iconId;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public MarkerType getMarkerType() {
        return markerType;
    }

    public float getPriority() {
        return priority;
    }

    public MapMarker withPriority(float priority) {
        this.priority = priority;
        return this;
    }
}
