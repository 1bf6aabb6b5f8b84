/*
 * Performs the main-thread half of LocationUpdateTask.start: it offers the cached GPS fix, then
 * the cached network fix, to the tracker, and registers for live updates when neither was accepted
 * or the request asks for retries. A false result from onLocation counts as stale.
 */
package de.talnolor.location.android;

import android.location.Location;
import android.location.LocationManager;

import de.talnolor.location2.AndroidLocation;
import de.talnolor.location2.LocationError;

class RequestUpdatesRunnable implements Runnable {

    final LocationUpdateTask task;

    RequestUpdatesRunnable(LocationUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Location location = null;
        boolean gpsStale = true;
        boolean networkStale = true;
        boolean gpsRequested = false;
        boolean networkRequested = false;

        if ((location = task.provider.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)) != null) {
            gpsStale = !task.onLocation(new AndroidLocation(location));
            location = null;
        }

        // The network fix is only consulted when GPS gave nothing accepted, so networkStale stays
        // true whenever a GPS fix was taken.
        if (gpsStale) {
            if ((location = task.provider.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)) != null) {
                networkStale = !task.onLocation(new AndroidLocation(location));
            }
        }

        if ((gpsStale && networkStale) || task.request.getRetries() > 0) {
            if (task.provider.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // getRetries is passed as the minimum time between updates in milliseconds with
                // zero minimum distance; both providers share one listener, and running on the
                // main looper delivers their callbacks on that thread.
                task.provider.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, task.request.getRetries(), 0f, task.locationListener);
                gpsRequested = true;
            }
            if (task.provider.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                task.provider.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, task.request.getRetries(), 0f, task.locationListener);
                networkRequested = true;
            }

            // none of the desired providers is available
            if (!gpsRequested && !networkRequested) {
                task.onError(LocationError.ERR_NO_PROVIDER);
            }
        }
    }
}
