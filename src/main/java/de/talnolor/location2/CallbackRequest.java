/*
 * Base for back-end specific location requests that can be cancelled and that pass a fix on to a
 * wrapped callback only while not cancelled.
 */
package de.talnolor.location2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.request.CancelableRunnable;

public abstract class CallbackRequest extends CancelableRunnable implements LocationCallback {
    private final LocationCallback callback;
    public CallbackRequest(@NonNull LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public synchronized void onLocation(@Nullable LocationFix location) {
        if (!isCancelled()) {
            callback.onLocation(location);
        }
    }
}
