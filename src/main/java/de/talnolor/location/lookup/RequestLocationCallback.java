package de.talnolor.location.lookup;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.journeysearch.JourneyListener;

import java.util.List;

/**
 * A {@link JourneyListener} which consumes the results of a {@link de.talnolor.data.request.journeysearch.MultiJourneySearch} request to resolve a location.
 * Upon receiving a result, the first one is forwarded to the {@link LocationResultListener} of the {@link #owner}.
 * If an error occurs, a placeholder result is delivered.
 * If no result is returned, the same placeholder is delivered.
 */
class RequestLocationCallback implements JourneyListener {

    final RequestLocationTask owner;

    RequestLocationCallback(RequestLocationTask owner) {
        this.owner = owner;
    }

    /**
     * Raw response bytes are ignored; only parsed results are used.
     */
    @Override
    public void onData(byte[] bytes) {

    }

    @Override
    public void onResults(List<Location2> results) {
        if (results == null || results.size() <= 0) {
            // fall back to a placeholder
            owner.callback.onResult(owner.createPlaceholder(owner.request));
        } else {
            // Only the first result is used, and it is modified in place before delivery.
            Location2 result = results.get(0);
            // 98: current position mode
            if (owner.mode == 98) {
                result.setPinned(true);
                result.setSelected(true);
            }
            result.setType(2);
            owner.callback.onResult(result);
        }
    }

    /**
     * A cancelled search delivers nothing, so the listener never receives a result.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onRequestError(RequestErrorInfo requestErrorInfo) {
        // fall back to a placeholder
        owner.callback.onResult(owner.createPlaceholder(owner.request));

    }

    /**
     * Delivery happens in onResults or the error callbacks, not here.
     */
    @Override
    public void onFinish() {

    }

    @Override
    public void onConnectionError(TalnolorNetworkException exc) {
        // fall back to a placeholder
        owner.callback.onResult(owner.createPlaceholder(owner.request));
    }
}
