/*
 * Abstract viewport description (center, zoom, bearing, tilt and points) plus an availability flag
 * that is set once at construction and has no setter.
 */
package de.talnolor.maps.target;

import de.talnolor.data.GeoPoint;

public abstract class ViewportTarget extends MapTarget
{

    private boolean enabled;

    public ViewportTarget(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean isAvailable()
    {
        return enabled;
    }

    public abstract GeoPoint getLocation();

    public abstract float getZoom();

    public abstract float getBearing();

    public abstract float getTilt();

    public abstract GeoPoint[] getPoints();

}
