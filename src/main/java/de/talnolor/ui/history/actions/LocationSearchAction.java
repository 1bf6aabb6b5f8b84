/*
 * Handles a history location as a station board search or as a picked result. History-list taps
 * arrive through the base class and location-history callbacks through onHistoryItemClick. Both
 * end in showPlanOrCallback, which hands the location to the callback if there is one and
 * otherwise opens a board for the current time.
 */
package de.talnolor.ui.history.actions;

import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.ui.request.TripResultHandler;
import de.talnolor.ui.adapter.LocationHistoryListener;

public class LocationSearchAction extends LocationHistoryAction implements LocationHistoryListener {

    /**
     * May be null, and then taps open a station board instead of returning a result.
     */
    private TripResultHandler callback;

    public LocationSearchAction(AppHost app, TripResultHandler callback) {
        super(app);
        this.callback = callback;
    }

    @Override
    protected void onLocationSelected(@NonNull View view, Location2 location) {
        showPlanOrCallback(location);
    }

    private void showPlanOrCallback(Location2 location) {
        if (callback != null) {
            // The result code 10000 matches the one used by the other callback-based actions in
            // this package.
            callback.onResult(location, 10000);
        } else {
            StationBoardRequest req = new StationBoardRequest(location, new TalnolorDateTime(), true);
            HistoryNavigation.startLocationRequest(app.getActivity(), app.getFragmentStackManager(), app.getPermissionHandler(), req);
        }
    }

    @Override
    public void onHistoryItemClick(Location2 historyLocation) {
        showPlanOrCallback(historyLocation);
    }
}
