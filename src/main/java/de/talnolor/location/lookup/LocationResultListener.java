package de.talnolor.location.lookup;

import android.support.annotation.NonNull;

import de.talnolor.data.Location2;

/**
 * Callback to receive the result of a {@link LocationResolver#locate(GeoPoint, int, LocationResultListener)} call.
 *
 * @see LocationResolver#locate(GeoPoint, int, LocationResultListener)
 */
public interface LocationResultListener {
    /**
     * Never called with null. It may run on a background thread.
     */
    void onResult(@NonNull Location2 result);
}
