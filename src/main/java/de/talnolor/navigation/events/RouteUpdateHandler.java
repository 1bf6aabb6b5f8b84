/*
 * Update listener installed by setRoute that applies a reloaded route.
 */
package de.talnolor.navigation.events;

import android.support.annotation.Nullable;
import android.util.Log;

import de.talnolor.app.ActivityHost;

class RouteUpdateHandler implements UpdateListener {

    final BaseNavigationManager manager;
    final ActivityHost appState;

    RouteUpdateHandler(BaseNavigationManager manager, ActivityHost appState) {
        this.manager = manager;
        this.appState = appState;
    }

    @Override
    public void onUpdate() {
        // On success, listeners get CONNECTION_UPDATED and navigation starts unless it has already
        // started. startNavigation does not throw here, because loading sets the loaded flag
        // before this callback is posted.
        if (manager.onRefreshRoute()) {
            manager.notifyEvent(NavigationEvent.CONNECTION_UPDATED);
            if (!manager.started) {
                manager.startNavigation(appState);
            }
        } else {
            Log.i("NavigationManager", "Navigation ended after update");
            // A failed refresh stops navigation with fromFinish true, which discards the stored
            // route.
            manager.stopNavigation(true);
        }
    }

    @Override
    public void onUpdateError(@Nullable String message) {
        // Errors are only logged; the navigation state is left unchanged.
        Log.e("NavigationManager", "Error in init from update: " + message);
    }
}
