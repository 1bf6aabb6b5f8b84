/*
 * Feeds a location fix back into a CompassSensor as its target, ignoring a null fix or one without
 * coordinates.
 */
package de.talnolor.location2;

import android.support.annotation.Nullable;

class CompassUpdater implements LocationCallback {
    final CompassSensor sensor;

    CompassUpdater(CompassSensor sensor) {
        this.sensor = sensor;
    }

    @Override
    public void onLocation(@Nullable LocationFix fix) {
        if (fix != null && fix.getLatLon() != null) {
            sensor.setTarget(fix.getLatLon());
        }
    }
}
