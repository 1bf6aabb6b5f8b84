package de.talnolor.location.lookup;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.app.MainConfig;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.location2.LocationResult2;

/**
 * LocationResolver is capable of translating a simple {@link GeoPoint} to a pretty {@link Location2}
 * choosing the configured source.
 * <p>
 * If the task is started using {@link #locate(GeoPoint, int, LocationResultListener)}, it runs on a background {@link Thread}.
 * <p>
 * If the {@link #locateBlocking(GeoPoint, int)} variant is used, the task runs on the calling {@link Thread} and the result is returned to that same thread.
 * If blocking mode is used, the locationResolver instance may not be reused as it holds the current result in a field and must have exclusive access to that field to prevent incorrectly receiving
 * a wrong value from another request.
 *
 * @see #locate(GeoPoint, int, LocationResultListener)
 * @see LocationResultListener
 * @see #locateBlocking(GeoPoint, int)
 */
public class LocationResolver {
    /**
     * Written by ResultHolder and read by locateBlocking. It is shared between calls on this
     * instance without synchronization.
     */
    Location2 result;
    private LocationResultListener listener = new ResultHolder(this);
    private Context context;

    public LocationResolver(Context context) {
        // Application context only, since the resolver may outlive the caller's Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Transform a geographic location to a simple {@link LiveData}, which posts one of the following results:
     * <ul>
     * <li>{@link LocationResult2#locating()} if the resolver is working</li>
     * <li>{@link LocationResult2} with the resolved location for the current position.</li>
     * </ul>
     *
     * @param gp The {@link GeoPoint} to be resolved.
     */
    @NonNull
    public LiveData<LocationResult2> locateLiveData(@NonNull GeoPoint gp) {
        MutableLiveData<LocationResult2> liveData = new MutableLiveData<>();
        liveData.postValue(LocationResult2.locating());
        // 98: current position mode
        locate(gp, 98, new LiveDataResultListener(this, liveData));
        return liveData;
    }

    /**
     * Translates a geographic location to a pretty and descriptive place description {@link Location2}.
     * The result is directly returned, but beware that blocking can cause a lot of waiting time.
     *
     * @param gp        The location request
     * @param arrayMode The lookup mode
     * @return A {@link Location2} containing the best available information.
     */
    @NonNull
    public Location2 locateBlocking(@NonNull GeoPoint gp, int arrayMode) {
        // Returns whatever result holds once task.run() returns. A result delivered later is not
        // waited for.
        startLocating(context, gp, arrayMode, listener, true);
        return result;
    }

    /**
     * Triggers resolving a {@link Location2} from an existing {@link GeoPoint} on a background thread.
     *
     * @param gp        The {@link GeoPoint} representing the location request.
     * @param arrayMode The lookup mode
     * @param listener  A listener which is informed about the result
     */
    public void locate(@NonNull GeoPoint gp, int arrayMode, @NonNull LocationResultListener listener) {
        startLocating(context, gp, arrayMode, listener, false);
    }

    /**
     * Uses the context parameter, which callers pass as the stored application context.
     */
    private void startLocating(Context context, @NonNull GeoPoint gp, int arrayMode, @NonNull LocationResultListener listener, boolean blocking) {
        LocationTask task = null;
        // The configured source decides between a server request and the platform Geocoder.
        if (MainConfig.getInstance2().isLocationReverseLookupUseHci()) {
            task = new RequestLocationTask(listener, gp, context, arrayMode);
        } else {
            task = new GeocodeLocationTask(listener, gp, context, arrayMode);
        }

        if (!blocking) {
            // Each non-blocking call starts a new thread; nothing is pooled or cancelled.
            new Thread(task).start();
        } else {
            task.run();
        }
    }
}
