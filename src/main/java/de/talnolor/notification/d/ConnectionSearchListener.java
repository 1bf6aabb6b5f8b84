/*
 * Receives the result of refreshing a known connection, which NotificationLoader.startSearch
 * starts. Success detaches this listener and delivers the connection in a one-element set. A
 * request error switches to the name search, and a connection error ends loading as a failure.
 */
package de.talnolor.notification.d;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.connection.NoOpConnectionListener;

class ConnectionSearchListener extends NoOpConnectionListener {

    final NotificationLoader owner;

    ConnectionSearchListener(NotificationLoader loader) {
        super();
        owner = loader;
    }

    @Override
    public void onConnectionLoaded(Connection2 firstMatch, ConnectionSet2 connectionSet2) {
        // With a null callback the result is dropped and this listener stays attached.
        if (owner.callback != null) {
            // stop listening and deliver the found connection
            owner.request.removeListener(owner.searchListener);
            owner.callback.onConnection(firstMatch, new ConnectionResultAdapter(owner, firstMatch, owner.connectionRequest), owner.request);
        }
    }

    @Override
    public void onRequestError(RequestErrorInfo errorInfo) {
        // fall back to a search matching the connection name
        owner.request.removeListener(owner.searchListener);
        owner.searchByName();
    }

    @Override
    public void onConnectionError(TalnolorNetworkException exception) {
        // Unlike onRequestError, this path has no fallback to the name search.
        owner.notifyFailure();
    }
}
