/*
 * Runs on the main thread through StationListLoader. It opens the connection request screen with a
 * new request and applies the loader's connection to it as a trip. It then pushes a compact
 * location search whose picks go back to the same TripRequestHandler. When the opened fragment is
 * not a ConnectionRequestScreen, a ConnectionCallbackAdapter serves as its ConnectionSource.
 */
package de.talnolor.planner;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestHolder;
import de.talnolor.data.request.connection.ConnectionSource;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.request.TripRequestHandler;
import de.talnolor.ui.planner.details.ConnectionRequestScreen;
import de.talnolor.ui.screens.LocationSearchBuilder;
import de.talnolor.ui.screens.LocationSearchFragment;

class StationListTask implements Runnable {

    final StationListLoader loader;

    StationListTask(StationListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        ConnectionRequest connection = new ConnectionRequestHolder().getRequest();
        connection.setSotRequest(false);
        TalnolorFragment lastRequest = ConnectionRequestScreen.openConnectionRequest(loader.app.getFragmentStackManager(), loader.app, connection, true);
        // The adapter gets the same request object that was passed to openConnectionRequest.
        ConnectionSource requestCallback = lastRequest instanceof ConnectionRequestScreen ? (ConnectionRequestScreen) lastRequest : new ConnectionCallbackAdapter(this, connection, lastRequest);
        TripRequestHandler requestHandler = new TripRequestHandler(loader.app, lastRequest, requestCallback);

        requestHandler.applyTrip(loader.provider);
        requestHandler.onResult(null, 200);
        requestHandler.applyTrip(loader.provider);
        requestHandler.onResult(null, 200);

        // Request code 200 matches the code used in the onResult calls above;
        // StationSelectionCallback passes the picked location with its code to requestHandler.
        LocationSearchFragment listFragment = new LocationSearchBuilder(loader.app.getContext(), lastRequest, new StationSelectionCallback(this, requestHandler))
                .setRequestCode(200)
                .setCompactMode(true)
                .setHint(loader.app.getContext().getString(R.string.haf_hint_stationlist_station))
                .build();
        listFragment.setTitle(loader.app.getContext().getString(R.string.haf_title_stationlist_target));
        // The list is pushed on top of the request fragment opened above.
        loader.app.getFragmentStackManager().pushFragmentAt(listFragment, lastRequest, 7);
    }
}
