/*
 * Request listener whose callbacks all do nothing; it only fills the listener parameter of the
 * connection reconstruction call, whose result is taken from the return value instead.
 */
package de.talnolor.notification.service;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListener;

/**
 * Dummy Callback implementation for AsyncRequest usage.
 */
class NoOpRequestCallback implements RequestListener {

    final ConnectionAlertNotificationHandler handler;

    NoOpRequestCallback(ConnectionAlertNotificationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onData(byte[] data) {
    }

    @Override
    public void onConnectionError(TalnolorNetworkException cause) {
    }

    @Override
    public void onRequestError(RequestErrorInfo info) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }
}
