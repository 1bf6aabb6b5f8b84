package de.talnolor.maps.component.gesture;

import de.talnolor.data.Location2;

/**
 * Told of a tap on the map that no overlay took, with the tapped position.
 */
public interface ItemTapListener {
    void onItemTap(Location2 location);
}
