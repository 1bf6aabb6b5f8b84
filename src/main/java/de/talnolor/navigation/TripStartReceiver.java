/*
 * Receives the trip-start alarm broadcast and emits a TRIP_START event to all event listeners
 * through notifyTripStart.
 */
package de.talnolor.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TripStartReceiver extends BroadcastReceiver {

    final SimpleNavigationManager manager;

    TripStartReceiver(SimpleNavigationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context ctx, Intent data) {
        manager.notifyTripStart();
    }
}
