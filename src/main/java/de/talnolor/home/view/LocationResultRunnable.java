/*
 * Captures the favorite connections view together with one location result and its fix. It then
 * posts a FavoriteConnectionsUpdateRunnable to the main thread, which reads these final fields.
 */
package de.talnolor.home.view;

import de.talnolor.location2.LocationFix;
import de.talnolor.utils.ContextUtils;

/**
 * Hands a location result to the favorite connections view on the main thread.
 */
class LocationResultRunnable implements Runnable {

    final HomeModuleFavoriteConnectionsView favoriteConnectionsView;

    final LocationResult2 state;
    /**
     * Read only when state is FOUND.
     */
    final LocationFix location;

    LocationResultRunnable(HomeModuleFavoriteConnectionsView favoriteConnectionsView, LocationResult2 state, LocationFix location) {
        this.favoriteConnectionsView = favoriteConnectionsView;
        this.state = state;
        this.location = location;
    }

    @Override
    public void run() {
        ContextUtils.runOnMainThread(new FavoriteConnectionsUpdateRunnable(this));
    }
}
