/*
 * Two filter scopes: the NORMAL one and ALL.
 */
package de.talnolor.app;

public enum FilterScope {
    NORMAL,
    ALL
}
