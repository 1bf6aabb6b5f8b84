package de.talnolor.location.lookup;

import android.support.annotation.NonNull;

import de.talnolor.data.Location2;

/**
 * Runs on the main thread and hands the result to the callback's target, if the target is still
 * alive by then.
 */
class DeliverResultRunnable<T> implements Runnable {

    private final WeakResultCallback<T> callback;
    private final Location2 result;

    DeliverResultRunnable(@NonNull WeakResultCallback<T> callback, @NonNull Location2 result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        T target = callback.ref.get();
        if (target != null) {
            callback.handleResult(target, result);
        }
    }
}
