/*
 * Moves the map view's scroll position to geographic points, either at once or as an animation
 * driven by the shared Scroller. Each position is converted to map pixels through the view's
 * projection and map transform, and that pixel point becomes the scroll target. Centering before
 * layout is retried once on the main looper after one second through CenterRunnable, which calls
 * centerNow. If the view still has no size at that point, nothing happens.
 */
package de.talnolor.maps.gesture;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.Updatable;
import de.talnolor.maps.view.MapView;

public class MapScroller {

    private final MapView mapView;
    private final Handler handler;
    private final VisibleTiles gestures;

    public MapScroller(MapView mapView, @NonNull VisibleTiles gestures) {
        this.mapView = mapView;
        handler = new Handler(Looper.getMainLooper());
        this.gestures = gestures;
    }

    public void animateTo(GeoPoint to, Updatable callback) {
        // save start scroll position
        int startX = mapView.getScrollX();
        int startY = mapView.getScrollY();
        // get the goal point
        Point p = mapView.getProjection().toPoint(to, null, mapView.getMapTransform());
        // set callback
        mapView.setMapAnimationCallback(callback);
        // start the scroll Animation
        gestures.getScroller().startScroll(startX, startY, p.x - startX,
                p.y - startY);
        // invalidate map for animation
        mapView.postInvalidate();
    }

    /**
     * Center the map view on the given position.
     *
     * @param gp The position on which to center.
     */
    public void centerOn(final GeoPoint gp) {
        // A width of zero means the view has not been laid out yet.
        if (mapView.getWidth() <= 0) {
            handler.postDelayed(new CenterRunnable(this, gp), 1000);
        } else {
            centerNow(gp);
        }
    }

    /**
     * Returns whether the scroll happened. It needs both width and height to be positive, while
     * centerOn checks only the width.
     */
    final boolean centerNow(GeoPoint gp) {
        if (mapView.getWidth() > 0 && mapView.getHeight() > 0) {
            final Point p = mapView.getProjection().toPoint(gp, null, mapView.getMapTransform());
            mapView.scrollTo(p.x, p.y);
            return true;
        }

        return false;
    }

    public int toPixels(int value) {
        return mapView.toPixels(value);
    }

    public boolean isMapReady() {
        return mapView.isReady();
    }
}
