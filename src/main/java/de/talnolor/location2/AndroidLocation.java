/*
 * Adapts an Android platform Location to the LocationFix contract, building new coordinate and
 * time objects from the wrapped reading on every call.
 */
package de.talnolor.location2;

import android.location.Location;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDateTime;

import java.util.Date;

public class AndroidLocation extends LocationFix {

    private Location location;

    public AndroidLocation(Location location) {
        this.location = location;
    }

    @Override
    public GeoPoint getLatLon() {
        return new GeoPoint(location.getLatitude(), location.getLongitude());
    }

    @Override
    public TalnolorDateTime getTime() {
        return new TalnolorDateTime(new Date(location.getTime()));
    }

    @Override
    public int getAccuracy() {
        // Truncates the float accuracy toward zero, so 7.9 becomes 7.
        return (int) location.getAccuracy();
    }

    @Override
    public AccuracyUnit getAccuracyUnit() {
        // Accuracy counts as meters only when the platform reports one; otherwise the unit is
        // UNKNOWN.
        return location.hasAccuracy() ? AccuracyUnit.METERS : AccuracyUnit.UNKNOWN;
    }

    @Override
    public int getBearing() {
        // -1 marks a missing bearing, the same as the LocationFix default; a bearing of 359.6
        // truncates to 359.
        return !location.hasBearing() ? -1 : (int) location.getBearing();
    }

    @Override
    public Location getLocation() {
        return location;
    }
}
