package de.talnolor.utils;

/**
 * A span without content that marks a place in a text (e.g. the end of an entry that an
 * ellipsized text may be cut after).
 */
public class EmptyHolder {
}
