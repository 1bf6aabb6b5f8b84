/*
 * Empty class with no fields or methods.
 */
package de.talnolor.maps.reachability;

class LayerPlaceholder {
}
