/*
 * Refresh hook for the favorite connections module that only records the refresh as a press
 * through trackPressed; it reloads nothing itself.
 */
package de.talnolor.home.view;

import de.talnolor.home.HomeRefreshListener;

/**
 * Tracks a refresh as a press
 */
class FavoriteConnectionsListener implements HomeRefreshListener {

    final HomeModuleFavoriteConnectionsView favoriteConnectionsView;

    FavoriteConnectionsListener(HomeModuleFavoriteConnectionsView favoriteConnectionsView) {
        this.favoriteConnectionsView = favoriteConnectionsView;
    }

    @Override
    public void refresh() {
        favoriteConnectionsView.trackPressed();
    }
}
