/*
 * Supplies location through the Google Play services fused provider as a singleton; createRequest
 * builds a one-shot GmsLastLocationTask and createTracker a continuous GmsLocationUpdateTask, both
 * using the shared playServicesClient.
 */
package de.talnolor.location.gms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import de.talnolor.location2.CallbackRequest;
import de.talnolor.location2.LocationCallback;
import de.talnolor.location2.LocationService;
import de.talnolor.location2.LocationTracker;
import de.talnolor.cache.policy.CachePolicy;

public class GmsLocationProvider extends LocationService {

    @SuppressLint("StaticFieldLeak")
    private static GmsLocationProvider instance;
    @NonNull
    FusedLocationProviderClient playServicesClient;

    private GmsLocationProvider(@NonNull Context context) {
        super(context);
        playServicesClient = LocationServices.getFusedLocationProviderClient(context);
    }

    public static GmsLocationProvider getInstance(@Nullable Context context) {
        if (context == null) return null;

        Context ctx = context.getApplicationContext();

        synchronized (GmsLocationProvider.class) {
            // Unlike the LocationManager-based provider, the first instance is kept for good:
            // later calls with another context still get the object bound to the first application
            // context.
            if (instance == null) {
                instance = new GmsLocationProvider(ctx);
            }
        }

        return instance;
    }

    @SuppressLint("MissingPermission")
    @NonNull
    @Override
    protected CallbackRequest createRequest(@NonNull LocationCallback callback) {
        return new GmsLastLocationTask(this, callback);
    }

    @Override
    protected LocationTracker createTracker(CachePolicy cachePolicy) {
        return new GmsLocationUpdateTask(this, cachePolicy);
    }

    @Override
    protected boolean isAvailable() {
        // Always true, so in GmsLastLocationTask only the permission check can short-circuit to a
        // null result.
        return true;
    }
}
