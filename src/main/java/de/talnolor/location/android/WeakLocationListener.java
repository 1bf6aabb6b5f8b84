/*
 * Forwards every LocationListener callback to a target held only weakly, so registering this
 * wrapper with a LocationManager does not keep the target reachable; once the target is collected,
 * each callback silently does nothing.
 */
package de.talnolor.location.android;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * A {@link LocationListener} which forwards all method calls to another target {@link LocationListener}, keeping it as a {@link WeakReference}.
 */
class WeakLocationListener implements LocationListener {
    /**
     * Only a weak reference is stored, so whoever owns the target must keep it reachable for as
     * long as callbacks are wanted.
     */
    private final WeakReference<LocationListener> listenerRef;

    public WeakLocationListener(LocationListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onLocationChanged(Location location) {
        LocationListener listener = listenerRef.get();
        if (listener != null) listener.onLocationChanged(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        LocationListener listener = listenerRef.get();
        if (listener != null) listener.onStatusChanged(provider, status, extras);
    }

    @Override
    public void onProviderEnabled(String provider) {
        LocationListener listener = listenerRef.get();
        if (listener != null) listener.onProviderEnabled(provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        LocationListener listener = listenerRef.get();
        if (listener != null) listener.onProviderDisabled(provider);
    }
}
