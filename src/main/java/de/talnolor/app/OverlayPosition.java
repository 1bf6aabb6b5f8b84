/*
 * Overlay placement options: under, above, or invisible.
 */
package de.talnolor.app;

public enum OverlayPosition {
    UNDER,
    ABOVE,
    INVISIBLE,
}
