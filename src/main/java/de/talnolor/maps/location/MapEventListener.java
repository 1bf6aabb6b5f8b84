/*
 * Callback interface for map screen events, each of which passes a typed target object describing
 * the event.
 */
package de.talnolor.maps.location;

import android.support.annotation.NonNull;

import de.talnolor.maps.overlay.MapItem;
import de.talnolor.maps.target.ItemTarget;
import de.talnolor.maps.target.LocationTarget;
import de.talnolor.maps.target.RouteTarget;
import de.talnolor.maps.target.ViewportTarget;

/**
 Map event handling
 */

public interface MapEventListener {

    void onReset();

    void onMapMode(@NonNull ViewportTarget target);

    void onMapChanged(@NonNull LocationTarget target);

    void onMapClick(@NonNull RouteTarget target);

    void onMapLongClick(@NonNull ItemTarget target);

    /**
     * Unlike the other parameters, item is not marked NonNull here.
     */
    void onMapMoved(MapItem item, @NonNull LocationTarget target);

    void onMapReady(@NonNull LocationTarget target);

    void onMapDismissed(@NonNull ItemTarget target);
}
