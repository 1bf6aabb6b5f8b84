/*
 * Passes fused-provider callbacks on to a LocationCallback held weakly, so registering this
 * wrapper with the client does not keep the real callback reachable.
 */
package de.talnolor.location.gms;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.lang.ref.WeakReference;

class WeakGmsLocationCallback extends LocationCallback {

    private final WeakReference<LocationCallback> locationCallbackRef;

    public WeakGmsLocationCallback(LocationCallback locationListener) {
        locationCallbackRef = new WeakReference<>(locationListener);
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        LocationCallback lc = locationCallbackRef.get();
        // After the target has been collected, results and availability changes are dropped
        // silently.
        if (lc != null) {
            lc.onLocationResult(locationResult);
        }
    }

    @Override
    public void onLocationAvailability(LocationAvailability locationAvailability) {
        LocationCallback lc = locationCallbackRef.get();
        if (lc != null) {
            lc.onLocationAvailability(locationAvailability);
        }
    }
}
