/*
 * Loading indicator styles: hidden, a bar, or a list.
 */
package de.talnolor.app;

public enum LoadingIndicator {
    GONE,

    BAR,

    LIST
}
