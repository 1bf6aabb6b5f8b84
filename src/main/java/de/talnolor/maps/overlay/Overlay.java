package de.talnolor.maps.overlay;

/**
 * Any google map overlay element.
 */
public interface Overlay {
}
