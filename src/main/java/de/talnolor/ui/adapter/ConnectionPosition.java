/*
 * Tells whether a list row is a normal connection or the extra first or last entry.
 */
package de.talnolor.ui.adapter;

public enum ConnectionPosition {
    NORMAL, FIRST, LAST
}
