/*
 * Identifies which of a dialog's two buttons, positive or negative, is meant.
 */
package de.talnolor.app;

public enum DialogButton {
    POSITIVE,
    NEGATIVE
}
