/*
 * Enumerates a single-color mode and two separate multicolor modes.
 */
package de.talnolor.app;

public enum ColorMode {
    SINGLECOLOR,

    MULTICOLOR_SEPARATE,

    MULTICOLOR_SEPARATE_WALKDOTS
}
