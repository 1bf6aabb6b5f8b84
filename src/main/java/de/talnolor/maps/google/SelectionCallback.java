/*
 * Turns a looked-up Location2 into an ItemTarget and passes it to the listener's onMapLongClick,
 * the same event that a marker tap with a point produces.
 */
package de.talnolor.maps.google;

import android.support.annotation.NonNull;

import de.talnolor.data.Location2;
import de.talnolor.location.lookup.WeakResultCallback;
import de.talnolor.maps.location.MapEventListener;
import de.talnolor.maps.target.ItemTarget;

class SelectionCallback extends WeakResultCallback<MapEventListener> {

    final LocationTouchCallback touchCallback;

    SelectionCallback(LocationTouchCallback callback, MapEventListener listener) {
        super(listener);
        this.touchCallback = callback;
    }

    @Override
    protected void handleResult(@NonNull MapEventListener result, @NonNull Location2 location) {
        result.onMapLongClick(new ItemTarget(location));
    }
}
