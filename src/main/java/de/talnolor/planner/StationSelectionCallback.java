/*
 * Passes a location picked in the station list, together with its request code, unchanged to the
 * TripRequestHandler built by StationListTask.
 */
package de.talnolor.planner;

import de.talnolor.data.Location2;
import de.talnolor.ui.request.ResultListener;
import de.talnolor.ui.request.TripRequestHandler;

class StationSelectionCallback implements ResultListener {
    final StationListTask task;
    final TripRequestHandler listener;

    StationSelectionCallback(StationListTask task, TripRequestHandler listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void onResult(Location2 result, int requestCode) {
        listener.onResult(result, requestCode);
    }
}
