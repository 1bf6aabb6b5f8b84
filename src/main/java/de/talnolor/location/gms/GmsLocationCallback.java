/*
 * Receives fused-provider updates for a GmsLocationUpdateTask: each batch's most recent location
 * goes to onLocation, and a loss of availability becomes an error that tells disabled location
 * settings apart from a temporary lack of a fix.
 */
package de.talnolor.location.gms;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import de.talnolor.location2.AndroidLocation;
import de.talnolor.location2.LocationError;

class GmsLocationCallback extends LocationCallback {

    final GmsLocationUpdateTask task;

    GmsLocationCallback(GmsLocationUpdateTask task) {
        this.task = task;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);

        // A batch whose last location is null is ignored rather than reported as an error.
        if (locationResult.getLastLocation() != null) {
            task.onLocation(new AndroidLocation(locationResult.getLastLocation()));
        }
    }

    @Override
    public void onLocationAvailability(LocationAvailability locationAvailability) {
        super.onLocationAvailability(locationAvailability);

        if (!locationAvailability.isLocationAvailable()) {
            if (!task.provider.isLocationEnabled()) {
                task.onError(LocationError.ERR_NO_PROVIDER);
            } else {
                task.onError(LocationError.ERR_NOT_AVAILABLE);
            }
        }
    }
}
