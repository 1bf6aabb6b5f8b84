package de.talnolor.maps.component.gesture;

import de.talnolor.data.Location2;

/**
 * Told of a long press on the map, with the pressed position.
 */
public interface ItemLongPressListener {
    void onItemLongPress(Location2 location);
}
