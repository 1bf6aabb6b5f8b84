/*
 * Declares a package-private class that has no members at all.
 */
package de.talnolor.maps;

class EmptyHolder {
}
