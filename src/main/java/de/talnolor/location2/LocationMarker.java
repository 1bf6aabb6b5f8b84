/*
 * Package-private class with no members or behaviour.
 */
package de.talnolor.location2;

class LocationMarker {
}
