/*
 * Holds off clearing a TileOverlay's tile cache until the Google map has finished loading.
 */
package de.talnolor.maps.google;

import android.support.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.TileOverlay;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * Queues callbacks until onMapLoaded() marks the map ready, then runs each at most once. Once set, ready
 * never resets.
 */
class OnReadyCallbacks implements GoogleMap.OnMapLoadedCallback {

    private boolean ready;
    /**
     * The overlays are held weakly, so an overlay that is collected before loading is skipped
     * instead of kept alive.
     */
    private List<WeakReference<TileOverlay>> callbacks;

    public OnReadyCallbacks() {
        this.callbacks = new LinkedList<>();
    }

    @Override
    public synchronized void onMapLoaded() {
        // This shares a lock with whenReady, so an overlay added during loading is either queued
        // before this flush or cleared right away, and never dropped.
        this.ready = true;
        for (WeakReference<TileOverlay> callbackRef: callbacks) {
            TileOverlay callback = callbackRef.get();
            if(callback != null) {
                callback.clearTileCache();
            }
        }
        this.callbacks.clear();
    }

    public synchronized void whenReady(@NonNull TileOverlay callback) {
        if (this.ready) {
            callback.clearTileCache();
        } else {
            this.callbacks.add(new WeakReference<>(callback));
        }
    }
}
