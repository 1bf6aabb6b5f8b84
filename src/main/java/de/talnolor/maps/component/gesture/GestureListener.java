package de.talnolor.maps.component.gesture;

/**
 * Told when the user moved the map: the new centre in micro degrees, the zoom level and the
 * rotation.
 */
public interface GestureListener {
    void onGesture(int positionX, int positionY, int zoomLevel, float tilt);
}
