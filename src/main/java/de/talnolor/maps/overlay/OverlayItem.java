package de.talnolor.maps.overlay;

import de.talnolor.maps.MapMarker;

/**
 * A map item drawn by the app's own map view, with the marker it was made from.
 */
public interface OverlayItem extends MapItem {

    MapMarker getMapMarker();

    /**
     * The item's location is the marker it was made from.
     */
    @Override
    default MapMarker getLocation() {
        return getMapMarker();
    }
}
