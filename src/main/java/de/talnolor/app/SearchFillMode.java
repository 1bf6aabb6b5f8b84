/*
 * Three modes: search keeping the time, plain search, or fill.
 */
package de.talnolor.app;

public enum SearchFillMode {
    SEARCH_KEEP_TIME,

    SEARCH,

    FILL
}
