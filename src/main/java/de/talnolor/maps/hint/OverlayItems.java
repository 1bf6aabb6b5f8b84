/*
 * Contract for setting and clearing an overlay's map markers.
 */
package de.talnolor.maps.hint;

import de.talnolor.maps.MapMarker;

import java.util.Vector;

public interface OverlayItems {

    void setItems(Vector<MapMarker> st);

    void clear();

}
