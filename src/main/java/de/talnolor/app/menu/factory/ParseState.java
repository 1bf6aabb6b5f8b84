/*
 * Nesting levels of the factory configuration XML, from outside to inside.
 */
package de.talnolor.app.menu.factory;

enum ParseState {
    NONE,
    CONFIG,
    MENU_PROVIDER,
}
