/*
 * Request listener whose callbacks all do nothing; UrlMapHintSource passes it to its request and
 * reads the returned result instead. It keeps a reference to that owning source.
 */
package de.talnolor.maps.hint;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListener;

class NoOpRequestCallback implements RequestListener {
    final UrlMapHintSource owner;

    NoOpRequestCallback(UrlMapHintSource owner) {
        this.owner = owner;
    }

    @Override
    public void onConnectionError(TalnolorNetworkException e) {

    }

    @Override
    public void onData(byte[] data) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onRequestError(RequestErrorInfo info) {

    }

    @Override
    public void onCancel() {

    }
}
