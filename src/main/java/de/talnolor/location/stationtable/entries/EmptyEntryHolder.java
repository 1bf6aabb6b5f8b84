/*
 * Declares a package-private class that has no fields or methods.
 */
package de.talnolor.location.stationtable.entries;

class EmptyEntryHolder {
}
