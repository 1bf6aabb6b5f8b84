package de.talnolor.utils;

import android.content.Context;
import android.graphics.Bitmap;

import de.talnolor.maps.MapMarker;

/**
 * Icons of map markers.
 */
public final class MarkerIconUtils {

    private MarkerIconUtils() {
    }

    /** The marker's icon with the selection circle, as {@link MapMarkerBitmaps} draws it. */
    public static Bitmap createHighlightedIcon(Context context, MapMarker marker) {
        return MapMarkerBitmaps.createMarkerBitmap(context, marker);
    }
}
