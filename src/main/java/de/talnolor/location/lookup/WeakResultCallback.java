package de.talnolor.location.lookup;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import de.talnolor.data.Location2;
import de.talnolor.utils.ContextUtils;

import java.lang.ref.WeakReference;

/**
 * A LocationResultListener which hands the result to a target on the main thread, keeping the target as a {@link WeakReference}.
 */
public abstract class WeakResultCallback<T> implements LocationResultListener {
    /**
     * Only a weak link to the target, so a pending lookup does not keep it alive.
     */
    @NonNull
    final WeakReference<T> ref;

    public WeakResultCallback(@NonNull T target) {
        ref = new WeakReference<>(target);
    }

    @Override
    public void onResult(@NonNull Location2 location) {
        postResult(location);
    }

    private void postResult(@NonNull Location2 result) {
        // If the target is already collected, the result is dropped and nothing is posted to the
        // main thread.
        T target = ref.get();
        if (target != null) {
            ContextUtils.runOnMainThread(new DeliverResultRunnable(this, result));
        }
    }

    @UiThread
    protected abstract void handleResult(@NonNull T reference, @NonNull Location2 result);
}
