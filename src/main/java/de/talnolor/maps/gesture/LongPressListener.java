package de.talnolor.maps.gesture;

import de.talnolor.data.Location2;

/**
 * Told of a long press on the map with the pressed position.
 */
public interface LongPressListener {
    void onLongPress(Location2 location);
}
