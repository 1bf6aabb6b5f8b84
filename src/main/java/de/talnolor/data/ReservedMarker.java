/*
 * Declares a package-private class with no members or behavior.
 */
package de.talnolor.data;

class ReservedMarker {
}
