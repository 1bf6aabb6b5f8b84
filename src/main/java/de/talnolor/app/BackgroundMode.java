/*
 * Enumerates the two background modes, OFF and BACKGROUND.
 */
package de.talnolor.app;

public enum BackgroundMode {
    OFF,
    BACKGROUND
}
