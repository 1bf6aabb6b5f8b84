/*
 * Map item backed by a Google Marker that it can remove from the map.
 */
package de.talnolor.maps.overlay.items;

import com.google.android.gms.maps.model.Marker;

import de.talnolor.maps.overlay.MapItem;

public interface MarkerItem extends MapItem {
    Marker getMarker();

    void remove();
}
