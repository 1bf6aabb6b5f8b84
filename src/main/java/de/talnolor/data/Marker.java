/*
 * Declares an empty marker type that a Location2 holds through setMarker.
 */
package de.talnolor.data;

public interface Marker {
}
