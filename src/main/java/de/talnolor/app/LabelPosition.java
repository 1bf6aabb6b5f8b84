/*
 * Label placement options: under, above, or disabled.
 */
package de.talnolor.app;

public enum LabelPosition {
    UNDER,
    ABOVE,
    DISABLE,
}
