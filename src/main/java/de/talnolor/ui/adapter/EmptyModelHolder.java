/*
 * Declares a package-private class that has no fields or methods.
 */
package de.talnolor.ui.adapter;

class EmptyModelHolder {
}
