/*
 * Implements every ConnectionListener callback as an empty method. An instance can be registered
 * wherever a listener is required but no reaction is wanted, and a subclass only has to override
 * the callbacks it needs, leaving the rest silent.
 */
package de.talnolor.data.request.connection;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.RequestErrorInfo;

public class NoOpConnectionListener implements ConnectionListener {

    @Override
    public void onCancel() {
        // No-Op
    }

    @Override
    public void onConnectionError(TalnolorNetworkException e) {
        // No-Op
    }

    @Override
    public void onConnectionLoaded(Connection2 connection2, ConnectionSet2 connectionSet2) {
        // No-Op
    }

    @Override
    public void onAction(ConnectionAction action) {
        // No-Op
    }

    @Override
    public void onActionLoaded(ConnectionAction action, ConnectionSet2 result) {
        // No-Op
    }

    @Override
    public void onRequestError(RequestErrorInfo error) {
        // No-Op
    }

    @Override
    public void onData(byte[] data) {
        // No-Op
    }

    @Override
    public void onFinish() {
        // No-Op
    }

    @Override
    public void onActionDone(ConnectionAction action) {
        // No-Op
    }
}
