/*
 * Inserts the locations returned by the server into the prefetch task, passing false to mark them
 * as not being the bundled defaults.
 */
package de.talnolor.app.startup2;

import java.util.List;

class LocationsLoadedRunnable implements Runnable {
    final LocationRequestListener listener;
    final List locations;

    LocationsLoadedRunnable(LocationRequestListener listener, List locations) {
        this.listener = listener;
        this.locations = locations;
    }

    @Override
    public void run() {
        listener.owner.insertLocations(locations, false);
    }
}
