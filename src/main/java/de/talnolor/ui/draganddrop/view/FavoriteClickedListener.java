/*
 * Receives a row's favorite state after the user has toggled it.
 */
package de.talnolor.ui.draganddrop.view;

public interface FavoriteClickedListener {
    void onFavoriteChanged(boolean isFavorite);
}
