package de.talnolor.maps.google;

import android.support.annotation.NonNull;

import com.google.android.gms.maps.model.t;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * Queues callbacks until a() marks the map ready, then runs each at most once. Once set, ready
 * never resets.
 */
class OnReadyCallbacks implements com.google.android.gms.maps.h {

    private boolean ready;
    private List<WeakReference<t>> callbacks;

    public OnReadyCallbacks() {
        this.callbacks = new LinkedList<>();
    }

    @Override
    public synchronized void a() {
        this.ready = true;
        // Only weak references are held, so a callback with no other reference may be collected
        // and is then skipped.
        for (WeakReference<t> callbackRef: callbacks) {
            t callback = callbackRef.get();
            if(callback != null) {
                callback.b();
            }
        }
        this.callbacks.clear();
    }

    public synchronized void whenReady(@NonNull t callback) {
        // After ready, the callback runs immediately on the calling thread, while the lock is
        // still held.
        if (this.ready) {
            callback.b();
        } else {
            this.callbacks.add(new WeakReference<>(callback));
        }
    }
}
