/*
 * Loads the stations near the view's location with a blocking request on the thread that runs it,
 * then fills the departures adapter and asks the view to reload. The request listener passed in
 * gets the request callbacks and may overwrite the view's errorMessage while the query runs.
 */
package de.talnolor.home.view;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestListener;
import de.talnolor.data.request.journeysearch.JourneyQuery;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.RequestHelper;

import java.util.Vector;

/**
 * Runnable for loading the nearby stations
 */
class NearbyDeparturesLoader implements Runnable {

    final HomeModuleNearbyDeparturesView nearbyDeparturesView;

    private final RequestListener requestListener;
    private Vector<Location2> stations;

    NearbyDeparturesLoader(HomeModuleNearbyDeparturesView nearbyDeparturesView, RequestListener requestListener) {
        this.nearbyDeparturesView = nearbyDeparturesView;
        this.requestListener = requestListener;
    }

    @Override
    public void run() {
        nearbyDeparturesView.updateDepartures(true, false, false, "");
        // The no-match text is set before the query runs, so the listener's callbacks can replace
        // it.
        nearbyDeparturesView.errorMessage = nearbyDeparturesView.app.getContext().getResources().getString(R.string.haf_home_module_nearby_departures_no_result_matching_filter);
        nearbyDeparturesView.adapter.clearLocations();

        JourneyQuery journeyQuery = new JourneyQuery();
        // Without a location, the query is sent with no location set.
        if (nearbyDeparturesView.location != null) {
            int lon = nearbyDeparturesView.location.getLonE6();
            int lat = nearbyDeparturesView.location.getLatE6();

            // The E6 coordinates are copied unchanged into a pinned location named current.
            Location2 current = new Location2("current");
            current.setLatitude(lat);
            current.setLongitude(lon);
            current.setType(98);
            current.setPinned(true);
            journeyQuery.setLocation(current);
        }

        journeyQuery.setFlags(2);
        journeyQuery.setBikeLimit(2);

        stations = RequestHelper.queryConnections(nearbyDeparturesView.app.getContext(), HttpClientFactory.create(nearbyDeparturesView.getContext()), requestListener, journeyQuery);

        // A null or empty result leaves the adapter cleared, since clearLocations ran above.
        if (stations != null && stations.size() > 0) {
            nearbyDeparturesView.adapter.setLocations(stations, nearbyDeparturesView.location);
        }

        nearbyDeparturesView.reloadDepartures();
    }
}
