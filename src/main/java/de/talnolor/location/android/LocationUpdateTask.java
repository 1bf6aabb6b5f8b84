/*
 * Tracks position continuously through the platform LocationManager. start checks availability and
 * permission, then posts a RequestUpdatesRunnable to the main looper, which reports cached fixes
 * and registers locationListener; live updates are wrapped and passed to onLocation, and a
 * disabled provider is reported as ERR_NO_SERVICE. stop pairs with start: it drops a still-queued
 * runnable and unregisters the same listener object.
 */
package de.talnolor.location.android;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import de.talnolor.location2.AndroidLocation;
import de.talnolor.location2.LocationError;
import de.talnolor.location2.LocationTracker;
import de.talnolor.cache.policy.CachePolicy;

class LocationUpdateTask extends LocationTracker implements LocationListener {

    final LocationManagerProvider provider;

    /**
     * The manager is handed this wrapper, which points back at the task only weakly, so the
     * registration alone does not keep the task alive.
     */
    LocationListener locationListener = new WeakLocationListener(this);

    /**
     * Posted by start(); stop() takes it off the main looper if it has not run yet, so it cannot
     * request updates after they were removed.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable requestUpdates = new RequestUpdatesRunnable(this);

    LocationUpdateTask(LocationManagerProvider provider, CachePolicy cachePolicy) {
        super(provider, cachePolicy);
        this.provider = provider;
    }

    @Override
    public void start() {
        if (provider.isAvailable() && provider.checkPermission()) {
            handler.post(requestUpdates);
        } else {
            onError(LocationError.PERMISSION_DENIED);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        onLocation(new AndroidLocation(location));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {
        onError(LocationError.ERR_NO_SERVICE);
    }

    @Override
    public void stop() {
        handler.removeCallbacks(requestUpdates);
        if (provider.checkPermission()) provider.locationManager.removeUpdates(locationListener);
    }
}
