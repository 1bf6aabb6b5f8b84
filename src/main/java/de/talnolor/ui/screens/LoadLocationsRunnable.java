/*
 * Runs on a worker thread started by NearbyLocationsScreen.loadNearbyLocations. It builds a
 * journey query around the screen's current location, runs it through RequestHelper, and posts any
 * result list to the main thread via ShowResultsRunnable. The refresh indicator is switched on
 * before the blocking call and off after it.
 */
package de.talnolor.ui.screens;

import java.util.Vector;

import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestListener;
import de.talnolor.data.request.journeysearch.JourneyQuery;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.RequestHelper;

class LoadLocationsRunnable implements Runnable {
    /**
     * Written here on the worker thread and read later by ShowResultsRunnable on the main thread.
     */
    Vector<Location2> results;
    final NearbyLocationsScreen screen;
    final RequestListener listener;

    LoadLocationsRunnable(NearbyLocationsScreen screen, RequestListener requestListener) {
        this.screen = screen;
        listener = requestListener;
    }

    @Override
    public void run() {
        screen.setRefreshing(true);

        JourneyQuery query = new JourneyQuery();
        query.setLocation(screen.location);
        query.setFlags(2);
        query.setExclusionArea(screen.location.toCoordinates());
        query.setTransferLimit(-1);
        query.setBikeOnly(false);

        results = RequestHelper.queryConnections(screen.getContext(), HttpClientFactory.create(screen.getContext()), listener, query);
        // A null result skips the display step and leaves the list as it was.
        if (results != null) {
            screen.postOnMainThread(new ShowResultsRunnable(this));
        }
        screen.setRefreshing(false);
    }
}
