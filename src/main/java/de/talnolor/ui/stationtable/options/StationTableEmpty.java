/*
 * Declares a package-private class with no fields or methods.
 */
package de.talnolor.ui.stationtable.options;

class StationTableEmpty {
}
