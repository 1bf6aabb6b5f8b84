package de.talnolor.maps.gesture;

import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.view.MapView;

/**
 * Web-Mercator projection of a {@link MapView} at one zoom level. "Map" coordinates are pixels of
 * the whole world map with the origin (latitude 0, longitude 0) in the middle; they are also the
 * map view's scroll coordinates, so the scroll position is the map point shown at the view's
 * centre. "Screen" coordinates are pixels relative to the view's top left corner.
 */
public class MapProjection {

    private static final double MAX_LATITUDE = 85.05112878;
    private static final double EARTH_CIRCUMFERENCE = 2 * Math.PI * 6378137;

    private final MapView mapView;
    private final int zoom;
    private final int tileSize;

    public MapProjection(@NonNull MapView mapView, int zoom, int tileSize) {
        this.mapView = mapView;
        this.zoom = zoom;
        this.tileSize = tileSize;
    }

    public int getZoom() {
        return zoom;
    }

    public int getTileSize() {
        return tileSize;
    }

    /**
     * @return the width (and height) of the whole world map in pixels at the given zoom level
     */
    public int getMapSize(int zoomLevel) {
        return tileSize << Math.max(0, zoomLevel);
    }

    /**
     * @return the map size at the current zoom level, scaled by the transform
     */
    public int getMapSize(@NonNull MapView.MapTransform transform) {
        return (int) (getMapSize(zoom) * transform.getScale());
    }

    /**
     * @return the map size at the given zoom level in pixels, as a double
     */
    public double getMapSizePx(int zoomLevel) {
        return (double) tileSize * Math.pow(2, zoomLevel);
    }

    /**
     * @return the longitude span of the whole world map in degrees
     */
    public double getWorldWidth() {
        return 360.0;
    }

    /**
     * @return the latitude span of the whole (Mercator) world map in degrees
     */
    public double getWorldHeight() {
        return 2 * MAX_LATITUDE;
    }

    /**
     * @return the length in pixels of the given distance in meters at the map centre's latitude
     */
    public float metersToPixels(float meters) {
        double latitude = mapView.getCenter().getLatitude();
        double metersPerPixel = Math.cos(Math.toRadians(latitude)) * EARTH_CIRCUMFERENCE / getMapSize(zoom);
        return (float) (meters / metersPerPixel);
    }

    /**
     * Map coordinates of a position (origin in the middle of the world map).
     */
    public Point toPoint(@NonNull GeoPoint geoPoint, @Nullable Point reuse, @NonNull MapView.MapTransform transform) {
        Point out = reuse != null ? reuse : new Point();
        double size = getMapSize(zoom) * transform.getScale();
        double lat = clip(geoPoint.getLatitude(), -MAX_LATITUDE, MAX_LATITUDE);
        double lon = clip(geoPoint.getLongitude(), -180, 180);
        double x = (lon + 180) / 360 * size;
        double sinLat = Math.sin(Math.toRadians(lat));
        double y = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * size;
        out.set((int) Math.round(x - size / 2), (int) Math.round(y - size / 2));
        return out;
    }

    /**
     * Screen coordinates of a position.
     */
    public Point toPoint(@NonNull GeoPoint geoPoint, @Nullable Point reuse) {
        Point out = toPoint(geoPoint, reuse, mapView.getMapTransform());
        Rect visible = mapView.getVisibleRect(null);
        out.offset(-visible.left, -visible.top);
        return out;
    }

    /**
     * Screen coordinates of a position, as used by the overlays for drawing.
     */
    public Point toPixels(@NonNull GeoPoint geoPoint, @Nullable Point reuse) {
        return toPoint(geoPoint, reuse);
    }

    /**
     * Position at the given map coordinates.
     */
    public GeoPoint toGeoPoint(float x, float y, @NonNull MapView.MapTransform transform) {
        double size = getMapSize(zoom) * transform.getScale();
        double px = clip(x + size / 2, 0, size);
        double py = clip(y + size / 2, 0, size);
        double lon = px / size * 360 - 180;
        double n = Math.PI - 2 * Math.PI * py / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new GeoPoint(lat, lon);
    }

    /**
     * Position at the given screen coordinates.
     */
    public GeoPoint toGeoPoint(float x, float y) {
        Rect visible = mapView.getVisibleRect(null);
        return toGeoPoint(x + visible.left, y + visible.top, mapView.getMapTransform());
    }

    /**
     * Position at the given screen coordinates.
     */
    public GeoPoint fromPixels(float x, float y) {
        return toGeoPoint(x, y);
    }

    private static double clip(double value, double min, double max) {
        return Math.min(Math.max(value, min), max);
    }
}
