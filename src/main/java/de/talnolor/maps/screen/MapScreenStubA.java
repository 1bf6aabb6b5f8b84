package de.talnolor.maps.screen;

/**
 * Declares an empty package-private class with no members.
 */
class MapScreenStubA {
}
