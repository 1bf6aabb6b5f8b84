/*
 * Viewport target built from a center point and map options. The location is the fixed center,
 * while zoom, bearing, points and overlay are read from the options on each call. attachView does
 * nothing here; subclasses override it to adjust the options to a view.
 */
package de.talnolor.maps.target.config;

import android.support.annotation.NonNull;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.Updatable;
import de.talnolor.maps.target.ViewportTarget;
import de.talnolor.maps.view.MapView;
import de.talnolor.maps.view2.MapOptions;

public class MapConfigLayer extends ViewportTarget {

    protected MapOptions config;
    private GeoPoint center;

    public MapConfigLayer(@NonNull GeoPoint center, @NonNull MapOptions config) {
        // The options' interactive flag is passed on to ViewportTarget.
        super(config.isInteractive());
        this.center = center;
        this.config = config;
    }

    public void attachView(@NonNull MapView view) {
    }

    @Override
    public GeoPoint getLocation() {
        return this.center;
    }

    @Override
    public float getZoom() {
        // An unset zoom reads as 0.
        return config.getZoom() != null ? config.getZoom() : 0f;
    }

    @Override
    public float getBearing() {
        // Bearing reads as 0 when unset.
        return config.getMinZoom() != null ? config.getMinZoom() : 0f;
    }

    /**
     * @return true if the options carry a bearing (kept in their minimum zoom)
     */
    public boolean hasBearing() {
        return config.getMinZoom() != null;
    }

    @Override
    public float getTilt() { return 0; }

    @Override
    public GeoPoint[] getPoints() {
        return config.getPoints();
    }

    public Updatable getOverlay() {
        return config.getOverlay();
    }

}
