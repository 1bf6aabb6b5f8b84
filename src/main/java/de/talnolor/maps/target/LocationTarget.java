/*
 * Map target for one geographic point, stored at construction and returned unchanged by
 * getLocation; subclasses supply the point.
 */
package de.talnolor.maps.target;

import android.support.annotation.NonNull;

import de.talnolor.data.GeoPoint;

public class LocationTarget extends MapTarget
{

    private GeoPoint location;

    public LocationTarget(@NonNull GeoPoint location)
    {
        this.location = location;
    }

    public GeoPoint getLocation()
    {
        return location;
    }

}
