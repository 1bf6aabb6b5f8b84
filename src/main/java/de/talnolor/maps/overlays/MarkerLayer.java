package de.talnolor.maps.overlays;

import android.graphics.Canvas;
import android.graphics.Point;

/**
 * Extra drawing (e.g. a badge) placed on top of a marker bitmap at the marker's screen point.
 */
public interface MarkerLayer {
    void draw(Canvas canvas, Point point);
}
