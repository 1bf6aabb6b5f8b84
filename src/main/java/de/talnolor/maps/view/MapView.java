/*
 * Keeps the camera as the view's scroll position plus an integer zoom level and a rotation angle.
 * Each call to getProjection derives a fresh projection from these values and the tile size. Touch
 * events go first to the long press detector and the overlay list, then to the scale and gesture
 * detectors. Overlays get the first chance at scrolls, flings, taps and double taps before the map
 * moves. Scrolls made here pass through the clamped scrollTo, which marks the visible tiles dirty.
 * The camera listener is told after setCenter moves the map, when a touch ends with no fling
 * running, when a fling finishes, and after a double-tap or pinch zoom.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Scroller;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.maps.Updatable;
import de.talnolor.maps.component.gesture.GestureListener;
import de.talnolor.maps.component.gesture.ItemLongPressListener;
import de.talnolor.maps.component.gesture.ItemTapListener;
import de.talnolor.maps.component.gesture.OverlayLongTapListener;
import de.talnolor.maps.component.gesture.OverlayTapListener;
import de.talnolor.maps.gesture.LongPressDetector;
import de.talnolor.maps.gesture.LongPressListener;
import de.talnolor.maps.gesture.MapProjection;
import de.talnolor.maps.gesture.MapScroller;
import de.talnolor.maps.gesture.TileConfig;
import de.talnolor.maps.gesture.VisibleTiles;
import de.talnolor.maps.overlays.InfoWindow;
import de.talnolor.maps.overlays.Overlay;
import de.talnolor.maps.overlays.OverlayList;
import de.talnolor.maps.overlays.TileOverlay;
import de.talnolor.maps.tile.cache.TileProvider;
import de.talnolor.maps.tiles.TileId;
import de.talnolor.maps.tiles.source.TileSource;

/**
 * The app's own tiled map view. The scroll position is the map point (see {@link MapProjection})
 * shown at the view's centre. Tiles come from the tile provider as a backdrop overlay, all other
 * overlays are drawn on top in the overlay manager's order. Scrolling, flinging, pinch zoom,
 * double tap zoom, rotation, taps and long presses are handled here.
 */
public class MapView extends View {

    /**
     * Used when there is no tile source, or when the source reports a size of zero or less.
     */
    private static final int DEFAULT_TILE_SIZE = 256;

    private final Scroller scroller;
    private final VisibleTiles visibleTiles;
    private final MapScroller mapScroller;
    /**
     * Holds the tile backdrop and all other overlays; drawing, attaching, detaching and touch
     * dispatch all go through it.
     */
    private final OverlayList overlayManager = new OverlayList(null);
    /**
     * An inner class, so Controller and setRotationEnabled write its rotation field directly.
     */
    private final MapTransform mapTransform = new MapTransform();
    private final Controller controller = new Controller();
    private final OverlayHandler overlayHandler = new OverlayHandler();
    private final LongPressDetector longPressDetector;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    /**
     * Starts at 0 whatever the default minimum is; only zoomTo and setMinZoomLevel move it.
     */
    private int zoomLevel = 0;
    private int minZoomLevel = TileConfig.getDefaultMinZoom();
    private int maxZoomLevel = TileConfig.getDefaultMaxZoom();
    private boolean rotationEnabled = true;

    private TileProvider tileProvider;
    private TileSource tileSource;

    private GestureListener cameraChangeListener;
    private ItemTapListener mapClickListener;
    private ItemLongPressListener mapLongClickListener;
    private OverlayLongTapListener markerClickListener;
    private OverlayTapListener infoWindowClickListener;
    private Updatable animationCallback;

    /**
     * Reads the listener field on each press, so a listener set after construction still receives
     * long presses.
     */
    private final LongPressListener longPressForwarder = new LongPressListener() {
        @Override
        public void onLongPress(Location2 location) {
            if (mapLongClickListener != null) {
                mapLongClickListener.onItemLongPress(location);
            }
        }
    };

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        // The construction order follows the dependencies: the scroller goes into VisibleTiles,
        // and VisibleTiles into MapScroller.
        visibleTiles = new VisibleTiles(this, scroller);
        mapScroller = new MapScroller(this, visibleTiles);
        longPressDetector = new LongPressDetector(this);
        gestureDetector = new GestureDetector(context, new Gestures());
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestures());
        setWillNotDraw(false);
        setClickable(true);
    }

    // --- state ---

    public MapProjection getProjection() {
        // A new projection is created on each call, so a projection kept across a zoom change
        // still describes the old level.
        return new MapProjection(this, zoomLevel, getTileSize());
    }

    /**
     * The projection also gives the tile metrics (tile size, map size) of the current zoom.
     */
    public MapProjection getTileMetrics() {
        return getProjection();
    }

    private int getTileSize() {
        // For example, a source that reports 512 gives 512, and a missing source or one that
        // reports 0 gives 256.
        return tileSource != null && tileSource.getTileSize() > 0 ? tileSource.getTileSize() : DEFAULT_TILE_SIZE;
    }

    public MapTransform getMapTransform() {
        return mapTransform;
    }

    public VisibleTiles getVisibleTiles() {
        return visibleTiles;
    }

    public OverlayList getOverlayManager() {
        return overlayManager;
    }

    public OverlayHandler getOverlayHandler() {
        return overlayHandler;
    }

    public Controller getMapController() {
        return controller;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public float getZoom() {
        return zoomLevel;
    }

    public int getMinZoomLevel() {
        return minZoomLevel;
    }

    public int getMaxZoomLevel() {
        return maxZoomLevel;
    }

    public void setMinZoomLevel(int minZoomLevel) {
        this.minZoomLevel = minZoomLevel;
        // Raising the minimum above the current level zooms in at once through the controller,
        // which clamps the level and recentres the map.
        if (zoomLevel < minZoomLevel) {
            controller.setZoom(minZoomLevel);
        }
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
        if (!rotationEnabled) {
            // Turning rotation off also resets the current angle, so the map goes back to
            // north-up.
            visibleTiles.resetRotation();
            mapTransform.rotation = 0f;
        }
    }

    /**
     * @return true once the view has been laid out with a size
     */
    public boolean isReady() {
        return getWidth() > 0 && getHeight() > 0;
    }

    /**
     * @return the given density independent value in pixels
     */
    public int toPixels(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * @param reuse a rect to fill, or null for a new one
     * @return the visible part of the map in map coordinates
     */
    public Rect getVisibleRect(@Nullable Rect reuse) {
        Rect out = reuse != null ? reuse : new Rect();
        // The scroll position is the centre, so half the view size is subtracted. For example,
        // width 1080 and scrollX 500 give left -40 and right 1040.
        int left = getScrollX() - getWidth() / 2;
        int top = getScrollY() - getHeight() / 2;
        out.set(left, top, left + getWidth(), top + getHeight());
        return out;
    }

    public VisibleRegion getVisibleRegion() {
        MapProjection projection = getProjection();
        GeoPoint topLeft = projection.fromPixels(0, 0);
        GeoPoint bottomRight = projection.fromPixels(getWidth(), getHeight());
        return new VisibleRegion(topLeft, bottomRight);
    }

    public GeoPoint getCenter() {
        return getProjection().toGeoPoint(getScrollX(), getScrollY(), mapTransform);
    }

    public GeoPoint getMapCenter() {
        return getCenter();
    }

    public void setCenter(@NonNull GeoPoint center) {
        android.graphics.Point p = getProjection().toPoint(center, null, mapTransform);
        // The scroll and the notification happen only when the position changes, so setting the
        // same centre again stays silent.
        if (p.x != getScrollX() || p.y != getScrollY()) {
            scrollTo(p.x, p.y);
            // A move by the app is a camera change as much as a gesture is: layers load for it.
            notifyCameraChange();
        }
    }

    /**
     * @return true if the tile lies in the currently visible part of the map
     */
    public boolean isTileVisible(int column, int row, int level) {
        // Tiles of other levels are never visible. At the current level, the tiles of the current
        // source are searched one by one.
        if (level != zoomLevel) {
            return false;
        }
        String name = tileSource != null ? tileSource.getName() : null;
        for (TileId tile : visibleTiles.getVisibleTiles(name)) {
            if (tile.getColumn() == column && tile.getRow() == row) {
                return true;
            }
        }
        return false;
    }

    // --- tiles ---

    public void setTileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        // Whichever of provider and source is set last hands the source to the provider, so the
        // two setters can be called in either order.
        if (tileSource != null && tileProvider != null) {
            tileProvider.setTileSource(tileSource);
        }
        updateBackdrop();
    }

    public void setTileSource(TileSource tileSource) {
        this.tileSource = tileSource;
        if (tileProvider != null && tileSource != null) {
            tileProvider.setTileSource(tileSource);
        }
        updateBackdrop();
    }

    public TileSource getTileSource() {
        return tileSource;
    }

    private void updateBackdrop() {
        // The old backdrop is detached before it is replaced.
        if (overlayManager.getBackdrop() != null) {
            overlayManager.getBackdrop().onDetach(this);
        }
        // Without a provider the backdrop is cleared, and only the other overlays are drawn.
        TileOverlay backdrop = tileProvider != null ? new TileOverlay(tileProvider, visibleTiles) : null;
        overlayManager.setBackdrop(backdrop);
        // A view that is not on a window yet leaves the new backdrop unattached here.
        if (backdrop != null && isAttachedToWindow()) {
            backdrop.onAttach(this);
        }
        visibleTiles.markDirty();
        postInvalidate();
    }

    // --- listeners ---

    public void setOnCameraChangeListener(@Nullable GestureListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnMapClickListener(@Nullable ItemTapListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMapLongClickListener(@Nullable ItemLongPressListener listener) {
        this.mapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(@Nullable OverlayLongTapListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(@Nullable OverlayTapListener listener) {
        this.infoWindowClickListener = listener;
    }

    /**
     * @param callback told once the running scroll animation has ended
     */
    public void setMapAnimationCallback(@Nullable Updatable callback) {
        this.animationCallback = callback;
    }

    /**
     * Called by the overlay manager with the top overlay that took a tap.
     */
    public void onOverlayTapped(Overlay overlay) {
        if (markerClickListener != null) {
            markerClickListener.onLongTap(overlay);
        }
    }

    /**
     * Called by an info window whose bubble was tapped.
     */
    public void onInfoWindowTapped(InfoWindow infoWindow) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onTap(infoWindow);
        }
    }

    private void notifyCameraChange() {
        if (cameraChangeListener != null) {
            GeoPoint center = getCenter();
            // The centre goes out in micro degrees, together with the zoom level and rotation at
            // the time of the call.
            cameraChangeListener.onGesture(center.getLatitudeE6(), center.getLongitudeE6(), zoomLevel, mapTransform.rotation);
        }
    }

    // --- view ---

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        overlayManager.attach(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Overlays are detached before the base class runs, the reverse of the order in
        // onAttachedToWindow.
        overlayManager.detach(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size shows a different set of tiles.
        visibleTiles.markDirty();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Each axis is clamped to half the map size around zero. For example, a map size of 1024
        // turns scrollTo(700, -900) into (512, -512).
        int half = getProjection().getMapSize(mapTransform) / 2;
        super.scrollTo(Math.max(-half, Math.min(half, x)), Math.max(-half, Math.min(half, y)));
        visibleTiles.markDirty();
    }

    @Override
    public void computeScroll() {
        // Returns false once the scroller has finished. While a fling runs, each postInvalidate
        // brings the next frame and, with it, another call here.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            if (scroller.isFinished()) {
                onScrollFinished();
            } else {
                postInvalidate();
            }
        }
    }

    private void onScrollFinished() {
        // The callback is cleared before it is called. Each callback then runs at most once, and
        // one it installs during update is kept.
        Updatable callback = animationCallback;
        animationCallback = null;
        if (callback != null) {
            callback.update();
        }
        notifyCameraChange();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        overlayManager.draw(canvas, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All four consumers see every event. The gesture detector call comes before || so the
        // scale result can never skip it.
        longPressDetector.onTouch(event, longPressForwarder);
        overlayManager.dispatchTouchEvent(event, this);
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        // A touch that starts a fling leaves the scroller running here, so that notification waits
        // for onScrollFinished instead.
        if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
            notifyCameraChange();
        }
        // When no detector consumed the event, the base View handles it; the view was made
        // clickable in the constructor.
        return handled || super.onTouchEvent(event);
    }

    private void zoomTo(int level) {
        // The requested level is clamped first. For example, min 3, max 18 and a request of 20
        // give 18. A result equal to the current level returns without any change.
        int newLevel = Math.max(minZoomLevel, Math.min(maxZoomLevel, level));
        if (newLevel == zoomLevel) {
            return;
        }
        // The centre is read before the level changes, because getCenter projects with the current
        // level. setCenter then places it in the new level's coordinates.
        GeoPoint center = getCenter();
        zoomLevel = newLevel;
        visibleTiles.reset();
        if (tileProvider != null) {
            // The provider is told the new level before the recentre triggers the next tile
            // layout.
            tileProvider.setZoomLevel(zoomLevel);
        }
        setCenter(center);
        visibleTiles.markDirty();
        postInvalidate();
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            if (!scroller.isFinished()) {
                // A touch stops a running fling, so the finger holds the map.
                scroller.forceFinished(true);
            }
            overlayManager.dispatchDown(e, MapView.this);
            // Returning true keeps the detector following the rest of this gesture.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // An overlay that consumes the drag keeps the map still.
            if (overlayManager.dispatchScroll(e1, e2, distanceX, distanceY, MapView.this)) {
                return true;
            }
            // The distance is the previous finger position minus the current one, so scrolling by
            // it makes the map follow the finger.
            scrollBy((int) distanceX, (int) distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (overlayManager.dispatchFling(e1, e2, velocityX, velocityY, MapView.this)) {
                return true;
            }
            int half = getProjection().getMapSize(mapTransform) / 2;
            // The velocities are negated because the scroll position moves against the finger. The
            // bounds match the clamp in scrollTo.
            scroller.fling(getScrollX(), getScrollY(), (int) -velocityX, (int) -velocityY, -half, half, -half, half);
            postInvalidate();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Only when no overlay takes the tap does it become a map click at the tapped geo
            // point.
            if (overlayManager.dispatchTopTap(e, MapView.this)) {
                postInvalidate();
                return true;
            }
            if (mapClickListener != null) {
                GeoPoint gp = getProjection().fromPixels(e.getX(), e.getY());
                mapClickListener.onItemTap(new Location2("", gp.getLongitudeE6(), gp.getLatitudeE6()));
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (overlayManager.dispatchDoubleTap(e, MapView.this)) {
                return true;
            }
            // Zooms in one level around the current centre; at the maximum level nothing changes.
            zoomTo(zoomLevel + 1);
            notifyCameraChange();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // This long press reaches only the overlays; the map long-click listener is fed by
            // LongPressDetector instead.
            overlayManager.dispatchLongPress(e, MapView.this);
        }
    }

    private class ScaleGestures extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * The factor accumulated since the pinch began, reset at each start.
         */
        private float scale = 1f;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            scale = 1f;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scale *= detector.getScaleFactor();
            // The tiles are only scaled around the view centre as a preview; the zoom level stays
            // unchanged until the pinch ends.
            visibleTiles.setScale(scale, getWidth() / 2f, getHeight() / 2f);
            invalidate();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // A pinch that at least doubles or halves the map changes the zoom level.
            int steps = (int) Math.round(Math.log(scale) / Math.log(2));
            // The scale preview is cleared before zooming. For example, scale 3.0 gives log2 of
            // 1.58, which rounds to 2 levels, while 1.3 gives 0.38, which rounds to 0, so the map
            // snaps back to its level.
            visibleTiles.reset();
            zoomTo(zoomLevel + steps);
            notifyCameraChange();
        }
    }

    /**
     * Rotation and scale of the map around the view's centre.
     */
    public class MapTransform {
        /**
         * Degrees, as canvas.rotate uses them.
         */
        private float rotation = 0f;
        private final Matrix inverse = new Matrix();

        public float getRotation() {
            return rotation;
        }

        public float getScale() {
            // Always 1, since zoom changes whole levels instead of scaling.
            return 1f;
        }

        /**
         * Applies the rotation to a canvas whose origin is the view's centre.
         */
        public void applyTo(@NonNull Canvas canvas) {
            canvas.rotate(rotation);
        }

        /**
         * @return the matrix that takes canvas pixels back to view pixels; filled while drawing
         */
        public Matrix getInverseMatrix() {
            return inverse;
        }
    }

    /**
     * Camera moves of the map view.
     */
    public class Controller {
        public void setZoom(int level) {
            zoomTo(level);
        }

        public void setRotation(float bearing) {
            // Ignored while rotation is disabled.
            if (rotationEnabled) {
                mapTransform.rotation = bearing;
                visibleTiles.rotate(bearing, false);
                postInvalidate();
            }
        }

        /**
         * The flat map has no tilt, so only the bearing is applied.
         */
        public void setRotation(float bearing, float tilt) {
            setRotation(bearing);
        }

        public void animateTo(GeoPoint to, Updatable callback) {
            // The move is handed to MapScroller together with the callback.
            mapScroller.animateTo(to, callback);
        }
    }

    /**
     * Selects a handled overlay and redraws the map.
     */
    public class OverlayHandler {
        public void handle(MapView mapView, Overlay overlay) {
            overlayManager.selectOverlay(mapView, overlay);
        }
    }

    /**
     * The visible area given by its corners.
     */
    public static class VisibleRegion {
        private final GeoPoint topLeft;
        private final GeoPoint bottomRight;

        VisibleRegion(GeoPoint topLeft, GeoPoint bottomRight) {
            this.topLeft = topLeft;
            this.bottomRight = bottomRight;
        }

        /**
         * @return the height of the visible area in micro degrees of latitude
         */
        public int getLatitudeSpan() {
            // Both spans are absolute differences, so the order of the corners does not affect the
            // sign.
            return Math.abs(topLeft.getLatitudeE6() - bottomRight.getLatitudeE6());
        }

        /**
         * @return the width of the visible area in micro degrees of longitude
         */
        public int getLongitudeSpan() {
            return Math.abs(bottomRight.getLongitudeE6() - topLeft.getLongitudeE6());
        }
    }
}
