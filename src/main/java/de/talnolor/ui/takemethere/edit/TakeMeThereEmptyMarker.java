/*
 * Declares an empty package-private class with no members.
 */
package de.talnolor.ui.takemethere.edit;

class TakeMeThereEmptyMarker {
}
