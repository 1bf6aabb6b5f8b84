package de.talnolor.maps.overlay.items;

import android.support.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.overlay.LineStyle;
import de.talnolor.maps.view2.MapController;

import java.util.LinkedList;
import java.util.List;

/**
 * Wraps a google Polyline map object. Use proxy methods to set their state.
 */
public class PolylineOverlay extends StyledPolyline {
    private final de.talnolor.maps.Polyline data;
    private final MapController mapProvider;
    private Polyline mainPolyline;
    private Polyline overlayPolyline;
    private List<GeoPoint> points;
    /**
     * Cached values used while the polylines are absent. Widths stay 0 unless existing polylines
     * are passed in or a setter is called.
     */
    private float mainZIndex, overlayZIndex, mainWidth = 0f, overlayWidth = 0f;
    private boolean geodesic = false;
    private boolean hasOverlay = false;
    private int mainColor, overlayColor;
    private String cacheKey;
    private LineStyle style = LineStyle.SOLID;

    public PolylineOverlay(@NonNull de.talnolor.maps.Polyline dataItem, @NonNull MapController mapProvider) {
        this(dataItem, null, null, mapProvider);
    }

    public PolylineOverlay(@NonNull de.talnolor.maps.Polyline dataItem, Polyline basePolyline, Polyline overlayPolyline, @NonNull MapController mapProvider) {
        this.data = dataItem;
        this.mapProvider = mapProvider;
        this.mainPolyline = basePolyline;
        this.overlayPolyline = overlayPolyline;
        // The overlay is drawn only if one is passed in here or setHasOverlay(true) is called
        // before addToMap.
        this.hasOverlay = (overlayPolyline != null);

        this.points = dataItem.getPoints();
        // The main line takes the foreground color and the overlay takes the background color.
        this.mainColor = dataItem.getForegroundColor();
        this.overlayColor = dataItem.getBackgroundColor();

        // Existing polylines supply z-index, width and geodesic. The cached style stays SOLID;
        // getStyle reads the live pattern while attached.
        if (basePolyline != null) {
            this.mainZIndex = basePolyline.getZIndex();
            this.mainWidth = basePolyline.getWidth();
            this.geodesic = basePolyline.isGeodesic();
        }

        if (overlayPolyline != null) {
            this.overlayZIndex = overlayPolyline.getZIndex();
            this.overlayWidth = overlayPolyline.getWidth();
        }

        // points must be non-null here, or hashCode throws, even though setPoints accepts null.
        this.cacheKey = "" + points.hashCode();
    }

    /**
     * Returns the main, painting polyline object.
     *
     * @return a polyline instance
     */
    public Polyline getMainPolyline() {
        return mainPolyline;
    }

    /**
     * Returns the optional overlay shadow polyline object.
     *
     * @return null or a polyline instance
     */
    public Polyline getOverlayPolyline() {
        return overlayPolyline;
    }

    /**
     * Removes this polyline from the map.
     */
    @Override
    public void remove() {
        if (mainPolyline != null) {
            mainPolyline.remove();
        }

        if (overlayPolyline != null) {
            overlayPolyline.remove();
        }

        // Nulling lets a later addToMap add both again from the cached values, which the setters
        // kept current.
        mainPolyline = null;
        overlayPolyline = null;
    }

  /*** PROXY METHODS ***/

    /**
     * Gets this color of the polyline.
     *
     * @return the color in ARGB format
     */
    public int getMainColor() {
        return mainPolyline == null ? mainColor : mainPolyline.getColor();
    }

    /**
     * Gets this color of the polyline overlay.
     *
     * @return the color in ARGB format
     */
    public int getOverlayColor() {
        return overlayPolyline == null ? overlayColor : overlayPolyline.getColor();
    }

    /**
     * Gets the z-index of this polyline overlay.
     *
     * @return the zIndex
     */
    public float getOverlayZIndex() {
        return overlayPolyline == null ? overlayZIndex : overlayPolyline.getZIndex();
    }

    /**
     * Gets the width of this polyline overlay.
     *
     * @return width in screen pixels
     */
    public float getOverlayWidth() {
        return overlayPolyline == null ? overlayWidth : overlayPolyline.getWidth();
    }

    /**
     * @return a list of geo points or <code>null</code>
     */
    public List<GeoPoint> getPoints() {
        return this.points;
    }

    /**
     * Converts our geo point list to android's LatLng format.
     *
     * @return a list of points
     */
    private List<LatLng> toLatLngs() {
        // Built fresh on each call. Null points give an empty list, so the polyline has no
        // vertices.
        List<LatLng> latlngs = new LinkedList<>();

        if (this.getPoints() == null)
            return latlngs;

        for (GeoPoint p : this.getPoints()) {
            latlngs.add(new LatLng(p.getLatitude(), p.getLongitude()));
        }

        return latlngs;
    }

    /**
     * Gets the z-index of this polyline.
     *
     * @return the zIndex
     */
    public float getMainZIndex() {
        return mainPolyline == null ? mainZIndex : mainPolyline.getZIndex();
    }

    /**
     * Gets the width of this polyline.
     *
     * @return width in screen pixels
     */
    public float getMainWidth() {
        return mainPolyline == null ? mainWidth : mainPolyline.getWidth();
    }

    public boolean isGeodesic() {
        return mainPolyline == null ? geodesic : mainPolyline.isGeodesic();
    }

    public LineStyle getStyle() {
        return mainPolyline == null ? style : fromPattern(mainPolyline.getPattern());
    }

    public void setHasOverlay(boolean hasOverlay) {
        // Takes effect only at the next addToMap. An existing overlay is neither added nor
        // removed.
        this.hasOverlay = hasOverlay;
    }

    /**
     * Sets the z-index of this polyline overlay.
     *
     * @param zIndex z index
     */
    public void setOverlayZIndex(float zIndex) {
        this.overlayZIndex = zIndex;

        if (overlayPolyline != null)
            overlayPolyline.setZIndex(zIndex);
    }

    /**
     * Sets this polyline's width.
     *
     * @param lineWidth width in pixels
     */
    public void setOverlayWidth(float lineWidth) {
        this.overlayWidth = lineWidth;

        if (overlayPolyline != null)
            overlayPolyline.setWidth(lineWidth);

    }

    /**
     * Sets the vertex points for this polyline overlay.
     *
     * @param points vertex points of the polyline, or null to mark it empty
     */
    public void setPoints(List<GeoPoint> points) {
        this.points = points;

        // Each polyline gets its own converted list.
        if (mainPolyline != null)
            mainPolyline.setPoints(this.toLatLngs());

        if (overlayPolyline != null)
            overlayPolyline.setPoints(this.toLatLngs());
    }

    /**
     * Sets whether this polyline is drawn as a geodesic curve.
     */
    public void setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;

        if (mainPolyline != null)
            mainPolyline.setGeodesic(this.geodesic);

        if (overlayPolyline != null)
            overlayPolyline.setGeodesic(this.geodesic);
    }

    /**
     * Sets the z-index of this polyline.
     *
     * @param zIndex z index
     */
    public void setMainZIndex(float zIndex) {
        this.mainZIndex = zIndex;
        if (mainPolyline != null)
            mainPolyline.setZIndex(zIndex);
    }

    /**
     * Sets this polyline's width.
     *
     * @param lineWidth width in pixels
     */
    public void setMainWidth(float lineWidth) {
        this.mainWidth = lineWidth;

        if (mainPolyline != null)
            mainPolyline.setWidth(lineWidth);
    }

    public void setLineStyle(LineStyle style) {
        this.style = style;

        // The pattern applies to the main polyline only; the overlay is always created without
        // one.
        if (mainPolyline != null)
            mainPolyline.setPattern(toPattern(style));
    }

    public void addToMap(@NonNull GoogleMap googleMap) {
        // Adds each polyline only if absent. The getters read cached values here because the
        // polyline is null.
        if (mainPolyline == null) {
            mainPolyline = googleMap.addPolyline(new PolylineOptions().color(this.getMainColor())
                    .addAll(this.toLatLngs())
                    .zIndex(this.getMainZIndex())
                    .width(this.getMainWidth())
                    .geodesic(this.isGeodesic())
                    .pattern(toPattern(this.getStyle())));
        }

        if (overlayPolyline == null && hasOverlay) {
            overlayPolyline = googleMap.addPolyline(new PolylineOptions().color(this.getOverlayColor())
                    .addAll(this.toLatLngs())
                    .zIndex(this.getOverlayZIndex())
                    .width(this.getOverlayWidth())
                    .geodesic(this.isGeodesic()));
        }
    }
}
