package de.talnolor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Location2;

/**
 * The icon of a location by its type: station, address, point of interest, the current position,
 * or a generic location for any other type. On maps the icon shrinks when zoomed out.
 */
public class LocationDrawableProvider {

    /** Zoom level from which the map icon has its full size. */
    private static final float FULL_SIZE_ZOOM = 15f;
    /** Zoom levels below {@link #FULL_SIZE_ZOOM} over which the icon shrinks to its smallest size. */
    private static final float SHRINK_RANGE = 5f;
    /** Smallest share of the full size. */
    private static final float MIN_SCALE = 0.5f;

    private final Context context;
    private final Location2 location;

    public LocationDrawableProvider(Context context, Location2 location) {
        this.context = context;
        this.location = location;
    }

    private int getIconRes() {
        int type = location != null ? location.getType() : 0;
        switch (type) {
            case 1:
                return R.drawable.haf_map_haltestellen;
            case 2:
                return R.drawable.haf_ic_address;
            case 3:
                return R.drawable.haf_loc_poi;
            case 96:
            case 98:
                return R.drawable.haf_ic_location;
            default:
                return R.drawable.haf_ic_loc_unknown;
        }
    }

    public Drawable getLocationDrawable() {
        return ContextCompat.getDrawable(context, getIconRes());
    }

    /** The icon for a map at the given zoom level. */
    public Drawable getLocationDrawable(float zoom) {
        return new BitmapDrawable(context.getResources(), getLocationBitmap(zoom));
    }

    public Bitmap getLocationBitmap() {
        return BitmapUtils.toBitmap(getLocationDrawable());
    }

    /**
     * The icon for a map at the given zoom level: full size from zoom 15, down to half the size at
     * zoom 10 and below.
     */
    public Bitmap getLocationBitmap(float zoom) {
        Bitmap bitmap = getLocationBitmap();
        float scale = Math.max(MIN_SCALE, Math.min(1f, 1f - (FULL_SIZE_ZOOM - zoom) / SHRINK_RANGE * (1f - MIN_SCALE)));
        if (scale >= 1f) {
            return bitmap;
        }
        return BitmapUtils.scaleBitmap(context, bitmap, Math.round(Math.max(bitmap.getWidth(), bitmap.getHeight()) * scale));
    }
}
