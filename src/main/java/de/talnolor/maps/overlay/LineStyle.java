/*
 * Stroke styles for map polylines; StyledPolyline turns DASHED and DOTTED into patterns.
 */
package de.talnolor.maps.overlay;

public enum LineStyle {
    SOLID, DOTTED, DASHED
}
