package de.talnolor.maps;

import android.support.annotation.NonNull;

import de.talnolor.data.Location2;

/**
 * The task calls onSnapped on the main thread first. onSnappedUpdated follows only when the snap
 * is neither cancelled nor null.
 */
public interface SnapListener {
    /**
     * Called before the snapping starts with a location built from the plain coordinate.
     *
     * @param location the snap location
     */
    void onSnapped(@NonNull Location2 location);

    /**
     * Called when the location has been resolved.
     *
     * @param location the location corresponding to the snapped point.
     * @param isCached true if the location was taken from the stops shown on the map and false if the coordinate was resolved by a lookup.
     */
    void onSnappedUpdated(@NonNull Location2 location, boolean isCached);
}
