/*
 * Turns the outcome of route reconstruction during input checking into failure callbacks on the
 * owning ConnectionInputRequest. Request errors and connection errors both map to
 * INPUT_INCOMPLETE, and a cancel maps to CANCELED. Finish and data events are ignored, so nothing
 * is reported from them.
 */
package de.talnolor.data.request.connection;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListener;
import de.talnolor.data.request.SearchResult;

class InputCompletionListener implements RequestListener {

    final ConnectionInputRequest connectionRequest;

    InputCompletionListener(ConnectionInputRequest connectionRequest) {
        this.connectionRequest = connectionRequest;
    }

    @Override
    public void onRequestError(RequestErrorInfo error) {
        // The error details are dropped; only the SearchResult code reaches the callback, with
        // null as the last argument.
        connectionRequest.callback.onFailed(connectionRequest.request, SearchResult.INPUT_INCOMPLETE, null);
    }

    @Override
    public void onConnectionError(TalnolorNetworkException e) {
        connectionRequest.callback.onFailed(connectionRequest.request, SearchResult.INPUT_INCOMPLETE, null);
    }

    @Override
    public void onCancel() {
        connectionRequest.callback.onFailed(connectionRequest.request, SearchResult.CANCELED, null);
    }

    @Override
    public void onFinish() {
        // Nothing to do here
    }

    @Override
    public void onData(byte[] data) {
        // Nothing to do here
    }
}
