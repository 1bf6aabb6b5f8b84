/*
 * Exposes a ConnectionRequestHolder as a ConnectionSource, passing every read and write of the
 * request straight through to the holder.
 */
package de.talnolor.planner;

import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestHolder;
import de.talnolor.data.request.connection.ConnectionSource;

public class ConnectionWrapper implements ConnectionSource {
    private final ConnectionRequestHolder connectionBuilder;

    @Override
    public ConnectionRequest getRequestParams() {
        return getConnection();
    }

    public ConnectionWrapper(ConnectionRequestHolder connectionBuilder) {
        this.connectionBuilder = connectionBuilder;
    }

    public ConnectionRequest getConnection() {
        // Nothing is cached here, so a request set through setRequestParams is what the next read
        // returns.
        return connectionBuilder.getRequest();
    }

    @Override
    public void setRequestParams(ConnectionRequest connection) {
        connectionBuilder.setRequest(connection);
    }
}
