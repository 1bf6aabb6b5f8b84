/*
 * Common view of a location reading: subclasses must supply the platform Location, coordinates and
 * time. Accuracy, its unit and the bearing default to 0, UNKNOWN and -1 for sources that lack
 * them.
 */
package de.talnolor.location2;

import android.location.Location;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDateTime;

public abstract class LocationFix {

    public abstract Location getLocation();

    public abstract GeoPoint getLatLon();

    public int getLatE6() {
        return getLatLon().getLongitudeE6();
    }

    public int getLonE6() {
        return getLatLon().getLatitudeE6();
    }

    public abstract TalnolorDateTime getTime();

    public int getAccuracy() {
        return 0;
    }

    public AccuracyUnit getAccuracyUnit() {
        return AccuracyUnit.UNKNOWN;
    }

    /**
     * -1 means no bearing is known; subclasses return 0 or more for a real bearing.
     */
    public int getBearing() {
        return -1;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ": <Lat , Lon: " + getLonE6() / 1E6 + ", "
                + getLatE6() /1E6 + "> <Bearing: " + getBearing() + ">";
    }

}
