/*
 * An empty package-private class; it holds no state or behavior.
 */
package de.talnolor.maps.view;

class MapPlaceholder {

}
