package de.talnolor.location.lookup;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.GeoPoint;

/**
 * Base {@link Runnable} for a task to resolve a {@link GeoPoint} to a pretty {@link Location2}.
 * Tasks are bound to a {@link LocationResultListener} which receives the result.
 */
public abstract class LocationTask implements Runnable {

    @NonNull
    protected final LocationResultListener callback;
    @NonNull
    protected final GeoPoint request;
    protected final Context context;
    /**
     * 98 selects current position mode.
     */
    protected final int mode;

    public LocationTask(@NonNull LocationResultListener callback, @NonNull GeoPoint request, Context context, int mode) {
        this.callback = callback;
        this.request = request;
        // Only the application context is kept, so tasks on background threads hold no Activity. A
        // null context throws here.
        this.context = context.getApplicationContext();
        this.mode = mode;
    }
}
