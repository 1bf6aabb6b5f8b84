/*
 * Shown or hidden state of a home module; HomeModuleConfig stores these constant names in
 * preferences.
 */
package de.talnolor.home;

public enum HomeModuleVisibility {
    VISIBLE,
    INVISIBLE
}
