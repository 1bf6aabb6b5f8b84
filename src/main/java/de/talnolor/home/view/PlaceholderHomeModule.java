/*
 * Empty package-private class with no members and no behaviour.
 */
package de.talnolor.home.view;

class PlaceholderHomeModule {
}
