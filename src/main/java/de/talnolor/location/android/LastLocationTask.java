package de.talnolor.location.android;

import android.location.Location;
import android.location.LocationManager;

import de.talnolor.location2.AndroidLocation;
import de.talnolor.location2.CallbackRequest;
import de.talnolor.location2.LocationCallback;

/**
 * A simple {@link CallbackRequest} which retrieves the most recent known location captured by {@link LocationManager}.
 * If a location captured by GPS is available, this is returned. Otherwise, the most recent network location is returned, if available.
 * If no location can be obtained, the result will be <code>null</code>.
 *
 * @see LocationManager#getLastKnownLocation(String)
 */
class LastLocationTask extends CallbackRequest {

    final LocationManagerProvider provider;

    LastLocationTask(LocationManagerProvider provider, LocationCallback callback) {
        super(callback);
        this.provider = provider;
    }

    @Override
    public void run() {
        AndroidLocation result = null;

        // Without a LocationManager or without permission, null is delivered.
        if (provider.isAvailable() && provider.checkPermission()) {
            Location location = provider.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                result = new AndroidLocation(location);
                // Cleared so the branch below does not wrap the GPS fix a second time. A GPS fix
                // always wins over a network fix.
                location = null;
            } else {
                location = provider.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            if (location != null) {
                result = new AndroidLocation(location);
            }
        }

        // Always called exactly once, with null when neither provider has a cached fix.
        onLocation(result);
    }
}
