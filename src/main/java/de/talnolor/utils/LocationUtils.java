package de.talnolor.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Location2;
import de.talnolor.data.LocationInfo;
import de.talnolor.main.LocationCache;

/**
 * Helpers around locations and the product lines that stop at them.
 */
public final class LocationUtils {

    /** Location type of the "current position" placeholder. */
    private static final int TYPE_CURRENT_POSITION = 98;

    /** Location type of a station. */
    private static final int TYPE_STATION = 1;

    private LocationUtils() {
    }

    /** A placeholder location that stands for the device's current position. */
    public static Location2 createCurrentPositionLocation(Context context) {
        Location2 location = new Location2(context.getString(R.string.haf_current_position));
        location.setType(TYPE_CURRENT_POSITION);
        return location;
    }

    /**
     * The products (lines) of the location whose product class (the bit that
     * {@link LocationInfo#getTrackCount()} holds) lies in {@code bitfield}.
     */
    public static List<LocationInfo> getProductsByClass(Location2 location, int bitfield) {
        return getFilteredProducts(location, bitfield, false);
    }

    /**
     * Like {@link #getProductsByClass(Location2, int)}; with {@code namedOnly} only products with a
     * line name (origin id) are kept.
     */
    public static List<LocationInfo> getFilteredProducts(Location2 location, int bitfield, boolean namedOnly) {
        List<LocationInfo> result = new ArrayList<>();
        if (location == null || location.getProducts() == null) {
            return result;
        }
        for (LocationInfo product : location.getProducts()) {
            if ((product.getTrackCount() & bitfield) != 0
                    && (!namedOnly || !TextUtils.isEmpty(product.getOriginId()))) {
                result.add(product);
            }
        }
        return result;
    }

    /** The stations among the cached locations, in cache order, as a new list. */
    public static List<Location2> getStationLocations() {
        List<Location2> result = new ArrayList<>();
        for (String id : LocationCache.getCachedIds()) {
            Location2 location = LocationCache.findLocation(id);
            if (location != null && location.getType() == TYPE_STATION) {
                result.add(location);
            }
        }
        return result;
    }
}
