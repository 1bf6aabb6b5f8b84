package de.talnolor.ui.adapter;

/**
 * COLLAPSED before any view, LOADING while the placeholder shows, LOADED once final.
 */
enum LoadState {
    COLLAPSED, LOADING, LOADED
}
