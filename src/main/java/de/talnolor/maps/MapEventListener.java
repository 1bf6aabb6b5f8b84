/*
 * Lets a map delegate delayed runnables and the adding and removing of map layers as markers.
 */
package de.talnolor.maps;

import android.support.annotation.NonNull;

import de.talnolor.maps.hint.AbstractMapLayer;

public interface MapEventListener {
    void postDelayed(int delayMillis, Runnable toPost);

    void addMarker(@NonNull AbstractMapLayer marker);

    void removeMarker(@NonNull AbstractMapLayer marker);
}
