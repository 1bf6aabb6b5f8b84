/*
 * Listener whose reset, location and error callbacks all do nothing, used as the callback of the
 * shared default cache policy.
 */
package de.talnolor.cache.policy;

import de.talnolor.location2.LocationError;
import de.talnolor.location2.LocationFix;
import de.talnolor.location2.LocationListener2;

class NoOpCallback implements LocationListener2 {

    @Override
    public void onReset() {

    }

    @Override
    public void onLocationChanged(LocationFix location) {

    }

    @Override
    public void onLocationError(LocationError error) {

    }
}
