package de.talnolor.maps.view2;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.Updatable;

/**
 * Class to define the options of a map mode.
 */
public class MapOptions {

    /**
     * Whether camera changes are animated.
     */
    private Boolean animated = false;

    /**
     * The geo point(s) that should be visible on a map.
     */
    private GeoPoint[] points;

    /**
     * Is the map interactive?
     */
    private Boolean interactive = false;

    /**
     * The map mode's zoom.
     */
    private Float zoom = 15.5f;

    /**
     * The minimum zoom for the map mode.
     */
    private Float minZoom;

    /**
     * The maximum zoom for the map mode.
     */
    private Float maxZoom;

    /**
     * Updatable attached to the map mode.
     */
    private Updatable overlay;

    /**
     * Whether the zoom is only a default that the map may replace to fit the points.
     */
    private boolean useDefaultZoom = true;

    public MapOptions() {
    }

    /**
     * Unboxing here cannot hit null, because animated starts as false and its setter only takes a
     * primitive.
     */
    public boolean isAnimated() {
        return animated;
    }

    public MapOptions setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    public GeoPoint[] getPoints() {
        return points;
    }

    /**
     * Stores the given array reference as is. A call with no arguments stores an empty array, and
     * getPoints returns null until this is called.
     */
    public MapOptions setPoints(GeoPoint ... points) {
        this.points = points;
        return this;
    }

    /**
     * Checks for null before unboxing, so a null interactive reads as false.
     */
    public boolean isInteractive() {
        return interactive != null && interactive;
    }

    public MapOptions setInteractive(boolean interactive) {
        this.interactive = interactive;
        return this;
    }

    /**
     * Returns 15.5 unless setZoom was called.
     */
    public Float getZoom() {
        return zoom;
    }

    public MapOptions setZoom(float zoom) {
        this.zoom = zoom;
        return this;
    }

    public boolean isUseDefaultZoom() {
        return useDefaultZoom;
    }

    public MapOptions setUseDefaultZoom(boolean useDefaultZoom) {
        this.useDefaultZoom = useDefaultZoom;
        return this;
    }

    /**
     * Returns null until setMinZoom is called, so callers must check before unboxing. The same
     * applies to getMaxZoom.
     */
    public Float getMinZoom() {
        return minZoom;
    }

    public MapOptions setMinZoom(float minZoom) {
        this.minZoom = minZoom;
        return this;
    }

    public Float getMaxZoom() {
        return maxZoom;
    }

    public MapOptions setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
        return this;
    }

    public Updatable getOverlay() {
        return overlay;
    }

    public MapOptions setOverlay(Updatable overlay) {
        this.overlay = overlay;
        return this;
    }
}
