/*
 * Tracks position continuously through the fused provider. start asks for the last location and
 * attaches GmsLocationTaskListener, which may subscribe to updates, and GmsFailureListener, which
 * reports a failed lookup; stop removes the subscription. The cancelled flag, read and written
 * under its own lock, lets stop win against a lookup still in flight.
 */
package de.talnolor.location.gms;

import android.annotation.SuppressLint;
import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;

import de.talnolor.location2.LocationTracker;
import de.talnolor.cache.policy.CachePolicy;

import java.util.concurrent.atomic.AtomicBoolean;

class GmsLocationUpdateTask extends LocationTracker {

    final GmsLocationProvider provider;

    final AtomicBoolean cancelled = new AtomicBoolean(false);
    LocationRequest locationRequest;
    /**
     * This strong field keeps the real callback alive; the client only sees the weak wrapper, so
     * without it the callback could be collected while updates are still requested.
     */
    final GmsLocationCallback gmsLocationCallback = new GmsLocationCallback(this);
    LocationCallback locationCallback = new WeakGmsLocationCallback(gmsLocationCallback);

    GmsLocationUpdateTask(GmsLocationProvider provider, CachePolicy cachePolicy) {
        super(provider, cachePolicy);
        this.provider = provider;

        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // A positive getRetries value sets both intervals in milliseconds, e.g. 5000 gives updates
        // every 5 s; otherwise updates come every 3 s and no faster than every 1 s.
        if (cachePolicy.getRetries() > 0) {
            locationRequest.setInterval(cachePolicy.getRetries());
            locationRequest.setFastestInterval(cachePolicy.getRetries());
        } else {
            locationRequest.setInterval(3000);
            locationRequest.setFastestInterval(1000);
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void start() {
        synchronized (cancelled) {
            cancelled.set(false);

            Task<Location> lastLocation = provider.playServicesClient.getLastLocation();
            lastLocation.addOnCompleteListener(new GmsLocationTaskListener(this));
            lastLocation.addOnFailureListener(new GmsFailureListener(this));
        }
    }

    @Override
    public void stop() {
        synchronized (cancelled) {
            cancelled.set(true);
            provider.playServicesClient.removeLocationUpdates(locationCallback);
        }
    }
}
