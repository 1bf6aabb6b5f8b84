package de.talnolor.ui.planner.details;

import de.talnolor.data.Location2;
import de.talnolor.ui.request.ResultListener;

class LocationSelectedListener implements ResultListener {

    final ConnectionRequestScreen planner;

    LocationSelectedListener(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onResult(Location2 location, int reqId) {
        // setKeepLocation brackets the location change. reqId is passed through unchanged, e.g. 100 or
        // 200 from the origin and destination searches.
        planner.tripRequestHandler.setKeepLocation(true);
        planner.tripRequestHandler.onResult(location, reqId);
        planner.tripRequestHandler.setKeepLocation(false);
    }
}
