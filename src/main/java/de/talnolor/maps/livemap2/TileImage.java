package de.talnolor.maps.livemap2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Mutable holder for one tile's image with its drawable resource id and icon hash.
 */
public class TileImage {
    public int iconResId;
    public Drawable drawable;
    public Bitmap bitmap;
    public int iconHash;

    public TileImage(int iconResId, Drawable drawable, Bitmap bitmap, int iconHash) {
        this.iconResId = iconResId;
        this.drawable = drawable;
        this.bitmap = bitmap;
        this.iconHash = iconHash;
    }
}
