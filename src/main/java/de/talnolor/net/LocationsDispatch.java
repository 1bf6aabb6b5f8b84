/*
 * Runnable that passes a location list to a journey listener's onResults;
 * RequestCallbacks.postLocations runs it on the main thread and waits.
 */
package de.talnolor.net;

import de.talnolor.data.request.journeysearch.JourneyListener;

import java.util.List;

final class LocationsDispatch implements Runnable {
    final JourneyListener listener;
    /**
     * Raw List type; postLocations passes a List<Location2>.
     */
    final List locations;

    LocationsDispatch(final JourneyListener listener, final List locations) {
        this.listener = listener;
        this.locations = locations;
    }

    @Override
    public void run() {
        this.listener.onResults(this.locations);
    }
}
