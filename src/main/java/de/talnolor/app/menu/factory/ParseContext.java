/*
 * Mutable parse cursor: the current nesting state and whether the provider matched.
 */
package de.talnolor.app.menu.factory;

class ParseContext {
    boolean matched = false;
    ParseState state = ParseState.NONE;
}
