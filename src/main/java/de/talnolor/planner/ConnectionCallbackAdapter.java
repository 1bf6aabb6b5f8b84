/*
 * Adapts a fragment that is not a ConnectionRequestScreen to ConnectionSource for StationListTask.
 * Reads return the request fixed at construction, while writes go to the fragment.
 */
package de.talnolor.planner;

import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionSource;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.home.editor.HomeScreenFragment;

class ConnectionCallbackAdapter implements ConnectionSource {
    final StationListTask task;
    final ConnectionRequest connection;
    final TalnolorFragment request;

    ConnectionCallbackAdapter(StationListTask task, ConnectionRequest connection, TalnolorFragment request) {
        this.task = task;
        this.connection = connection;
        this.request = request;
    }

    @Override
    public ConnectionRequest getRequestParams() {
        return getConnection();
    }

    public ConnectionRequest getConnection() {
        return connection;
    }

    /**
     * Writing does not replace the stored connection, so getRequestParams keeps returning the
     * original request. The fragment must be a HomeScreenFragment, or the cast throws
     * ClassCastException.
     */
    @Override
    public void setRequestParams(ConnectionRequest connection) {
        ((HomeScreenFragment) request).updateConnection(connection, false, false);
    }
}
