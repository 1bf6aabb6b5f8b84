/*
 * Passes the error and cancel events of route reconstruction during a connection search on to the
 * search's listener. Finish and data events are dropped, so the wrapped listener never gets them
 * from the reconstruction.
 */
package de.talnolor.data.request.connection;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListener;

class SearchCallbackWrapper implements RequestListener {

    final ConnectionSearchRequest searchRequest;
    final RequestListener listener;

    SearchCallbackWrapper(ConnectionSearchRequest searchRequest, RequestListener listener) {
        this.searchRequest = searchRequest;
        this.listener = listener;
    }

    @Override
    public void onRequestError(RequestErrorInfo error) {
        listener.onRequestError(error);
    }

    @Override
    public void onConnectionError(TalnolorNetworkException e) {
        listener.onConnectionError(e);
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }

    /**
     * Finishing the reconstruction is not forwarded to the wrapped listener.
     */
    @Override
    public void onFinish() {
        // nothing to do
    }

    @Override
    public void onData(byte[] data) {
        // unused
    }
}
