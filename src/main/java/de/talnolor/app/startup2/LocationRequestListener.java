/*
 * Receives the result of the location prefetch request for its owning task. Server results are
 * inserted on a background thread. A request error switches to the bundled default locations, or
 * marks the initial load as failed when no activity is left to read them from.
 */
package de.talnolor.app.startup2;

import android.support.v7.app.AppCompatActivity;

import java.util.List;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.journeysearch.JourneyListener;
import de.talnolor.utils.BackgroundExecutor;

class LocationRequestListener implements JourneyListener {
    final LocationPrefetchTask owner;

    LocationRequestListener(LocationPrefetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void onData(byte[] data) {
    }

    @Override
    public void onResults(List<Location2> locations) {
        // Insertion runs off the calling thread via the background executor.
        BackgroundExecutor.execute(new LocationsLoadedRunnable(this, locations));
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConnectionError(TalnolorNetworkException e) {
    }

    @Override
    public void onRequestError(RequestErrorInfo error) {
        AppCompatActivity activity = owner.getActivity();
        if (activity != null) {
            BackgroundExecutor.execute(new DefaultLocationsRunnable(this, activity));
        } else {
            owner.setInitialLocationsFailed(true);
        }
    }
}
