package de.talnolor.ui.screens;

/**
 * Life cycle of a nearby search: INITIAL until startSearch() first runs, RUNNING while the request is
 * out, then DONE.
 */
enum SearchState {
    INITIAL,
    RUNNING,
    DONE
}
