/*
 * Turns journey search results for a LocationSearchTask's current location into the task's next
 * step. No match or any error reports LOCATION_UNKNOWN, and a single match continues the task.
 * Several matches open a NearbyLocationsFragment loaded with them. The callback reads the task's
 * package-private fields directly.
 */
package de.talnolor.data.request;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.Location2;
import de.talnolor.data.request.journeysearch.JourneyListener;
import de.talnolor.ui.screens.NearbyLocationsFragment;
import de.talnolor.utils.ContextUtils;

import java.util.List;

class LocationSearchCallback implements JourneyListener {

    final LocationSearchTask task;

    LocationSearchCallback(LocationSearchTask task) {
        this.task = task;
    }

    @Override
    public void onResults(List<Location2> locations) {
        if (locations.size() == 0) {
            task.callback.onFailed(task.request, SearchResult.LOCATION_UNKNOWN, task.currentLocation);
        } else if (locations.size() == 1) {
            // Continues the task with request code 0, exactly as a picker result would.
            task.onResult(locations.get(0), 0);
        } else {
            // The fragment is given the task and the current location and is then filled with
            // these results.
            NearbyLocationsFragment nextFragment = new NearbyLocationsFragment(task.provider, task.requestTag);
            nextFragment.startSearch(task.currentLocation, task, 0);
            nextFragment.onLocationsLoaded(locations);
            // The tracking flag chooses between a plain push and a push tagged with the provider
            // and request tag.
            if (ContextUtils.trackingFlag) {
                task.app.pushFragment(nextFragment);
            } else {
                task.app.pushFragmentWithTag(nextFragment, task.provider, task.requestTag, 7, true);
            }
        }
    }

    @Override
    public void onRequestError(RequestErrorInfo info) {
        task.callback.onFailed(task.request, SearchResult.LOCATION_UNKNOWN, task.currentLocation);
    }

    @Override
    public void onConnectionError(TalnolorNetworkException exceptionType) {
        task.callback.onFailed(task.request, SearchResult.LOCATION_UNKNOWN, task.currentLocation);
    }

    @Override
    public void onFinish() {
        // Finishing is reported as CANCELED, together with the current location.
        task.callback.onFailed(task.request, SearchResult.CANCELED, task.currentLocation);
    }

    @Override
    public void onData(byte[] responseBytes) {
        // ignore
    }

    @Override
    public void onCancel() {
    }
}
