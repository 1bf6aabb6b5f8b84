/*
 * Receives train search events for NearbyJourneysFragment. Results go straight into its adapter,
 * while request and connection errors become a toast that ToastRunnable shows on the main thread.
 * Cancel and finish both turn the progress bar off, and ToastRunnable turns it off again after an
 * error.
 */
package de.talnolor.ui.screens;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.ConnectionResult;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.trainsearch.SearchListener;
import de.talnolor.utils.ErrorMessages;

import java.util.List;

class JourneyListCallback implements SearchListener {
    final NearbyJourneysFragment fragment;

    JourneyListCallback(NearbyJourneysFragment nearbyJourneysFragment) {
        this.fragment = nearbyJourneysFragment;
    }

    @Override // de.talnolor.data.request.trainsearch.SearchListener
    public void onResults(List<ConnectionResult> results) {
        // Results replace the adapter's journeys directly; this call is not posted to the main
        // thread.
        this.fragment.journeyAdapter.setJourneys(results);
    }

    @Override // de.talnolor.data.request.trainsearch.SearchListener
    public void onRequestError(RequestErrorInfo error) {
        showMessage(ErrorMessages.getErrorMessage(this.fragment.getContext(), error));
    }

    @Override // de.talnolor.data.request.trainsearch.SearchListener
    public void onConnectionError(TalnolorNetworkException exception) {
        showMessage(ErrorMessages.getErrorMessage(this.fragment.getContext(), exception));
    }

    /**
     * Both error paths end here. The toast and the progress change run later through
     * postOnMainThread, not on the thread that reported the error.
     */
    private void showMessage(CharSequence text) {
        this.fragment.postOnMainThread(new ToastRunnable(this, text));
    }

    @Override // de.talnolor.data.request.trainsearch.SearchListener
    public void onCancel() {
        // Cancel and finish share the same handling, so the progress bar is hidden however the
        // search ends.
        this.fragment.setLoading(false);
    }

    @Override // de.talnolor.data.request.trainsearch.SearchListener
    public void onFinish() {
        this.fragment.setLoading(false);
    }

    /**
     * Raw response bytes are ignored; only the parsed list given to onResults is used.
     */
    @Override // de.talnolor.data.request.trainsearch.SearchListener
    public void onData(byte[] data) {
    }
}
