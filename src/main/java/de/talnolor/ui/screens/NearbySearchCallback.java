/*
 * Turns events from NearbyLocationsFragment's search into screen actions: results are shown or
 * returned, and errors open a dialog. Results, request errors, connection errors and finish set
 * the fragment's state to DONE, so startSearch can run again.
 */
package de.talnolor.ui.screens;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.journeysearch.JourneyListener;
import de.talnolor.utils.ErrorMessages;

import java.util.List;

class NearbySearchCallback implements JourneyListener {
    final NearbyLocationsFragment fragment;

    NearbySearchCallback(NearbyLocationsFragment nearbyLocationsFragment) {
        this.fragment = nearbyLocationsFragment;
    }

    @Override // de.talnolor.data.request.journeysearch.JourneyListener
    public void onResults(List<Location2> locations) {
        // Sets DONE before handling the results, so a later startSearch() can start a new search.
        this.fragment.state = SearchState.DONE;
        // A single result with requestType 0 is returned at once. Examples: one result with
        // requestType 0 calls returnLocation; one result with requestType 4 is listed; three
        // results are listed; null or an empty list shows the no-locations error.
        if (locations == null || locations.size() != 1 || this.fragment.requestType != 0) {
            if (locations == null || locations.size() <= 0) {
                this.fragment.showError(this.fragment.getContext().getString(R.string.haf_no_locations_nearby));
            } else {
                this.fragment.onLocationsLoaded(locations);
            }
        } else {
            this.fragment.returnLocation(locations.get(0));
        }
    }

    @Override // de.talnolor.data.request.journeysearch.JourneyListener
    public void onRequestError(RequestErrorInfo error) {
        this.fragment.state = SearchState.DONE;
        // The error text comes from ErrorMessages and is shown in the dialog, which leads back to
        // the parent screen.
        this.fragment.showError(ErrorMessages.getErrorMessage(this.fragment.getContext(), error));
    }

    @Override // de.talnolor.data.request.journeysearch.JourneyListener
    public void onConnectionError(TalnolorNetworkException e) {
        this.fragment.state = SearchState.DONE;
        this.fragment.showError(ErrorMessages.getErrorMessage(this.fragment.getContext(), e));
    }

    @Override // de.talnolor.data.request.journeysearch.JourneyListener
    public void onFinish() {
        // Sets DONE again, so finishing leaves the state DONE even after results or errors.
        this.fragment.state = SearchState.DONE;
    }

    @Override // de.talnolor.data.request.journeysearch.JourneyListener
    public void onCancel() {
    }

    @Override // de.talnolor.data.request.journeysearch.JourneyListener
    public void onData(byte[] array) {
    }
}
