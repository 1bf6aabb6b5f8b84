/*
 * Supplies location through the platform LocationManager as a process-wide singleton: getInstance
 * hands out the shared object, while createRequest builds a one-shot LastLocationTask and
 * createTracker a continuous LocationUpdateTask, both of which read the locationManager field
 * directly.
 */
package de.talnolor.location.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.support.annotation.NonNull;

import de.talnolor.location2.CallbackRequest;
import de.talnolor.location2.LocationCallback;
import de.talnolor.location2.LocationService;
import de.talnolor.location2.LocationTracker;
import de.talnolor.cache.policy.CachePolicy;

/**
 * A {@link de.talnolor.location2.LocationService} using the Android {@link LocationManager}.
 */
public class LocationManagerProvider extends LocationService {

    @SuppressLint("StaticFieldLeak")
    private static LocationManagerProvider instance;

    LocationManager locationManager;

    private LocationManagerProvider(Context context) {
        super(context);

        // The manager is looked up from the application context; if that lookup yields null,
        // isAvailable reports false and the tasks' run and start paths leave the manager alone.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProvider getInstance(Context context) {
        if (context == null) return null;

        Context ctx = context.getApplicationContext();

        synchronized (LocationManagerProvider.class) {
            // The test and the replacement run under the class lock so concurrent callers share
            // one object; a different application context produces a fresh instance, and earlier
            // holders keep the old one.
            if (instance == null || ctx != instance.context) {
                instance = new LocationManagerProvider(ctx);
            }
        }

        return instance;
    }

    @Override
    protected boolean isAvailable() {
        return locationManager != null;
    }

    @NonNull
    @Override
    protected CallbackRequest createRequest(@NonNull LocationCallback callback) {
        return new LastLocationTask(this, callback);
    }


    @Override
    protected LocationTracker createTracker(CachePolicy cachePolicy) {
        return new LocationUpdateTask(this, cachePolicy);
    }
}
