package de.talnolor.maps.livemap2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Mutable holder for one tile's image with its order and priority.
 */
public class TileImage {
    public int order;
    public Drawable drawable;
    public Bitmap bitmap;
    public int priority;

    public TileImage(int order, Drawable drawable, Bitmap bitmap, int priority) {
        this.order = order;
        this.drawable = drawable;
        this.bitmap = bitmap;
        this.priority = priority;
    }
}
