/*
 * Presents the single connection found by a loader listener as a ConnectionSet2, so a
 * ResultCallback can receive it where a result set is expected. Only getConnection, getCount and
 * getRequestOptions return real data; the navigation, journey and metadata accessors return empty
 * values.
 */
package de.talnolor.notification.d;

import android.support.annotation.NonNull;

import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Connection2;
import de.talnolor.data.Journey;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.SotInfo;

class ConnectionResultAdapter implements ConnectionSet2 {

    final NotificationLoader owner;
    private final Connection2 connection;
    private final ConnectionRequest request;

    ConnectionResultAdapter(NotificationLoader loader, Connection2 firstMatch, ConnectionRequest connectionRequest) {
        super();
        owner = loader;
        connection = firstMatch;
        request = connectionRequest;
    }

    /**
     * The index is ignored: every i, even one out of range, returns the one connection, so a loop
     * up to getCount() visits it once.
     */
    @Override
    public Connection2 getConnection(int i) {
        return connection;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public boolean hasEarlier() {
        // The set reports neither earlier nor later connections, and isComplete is always false.
        return false;
    }

    @Override
    public boolean hasLater() {
        return false;
    }

    /**
     * Returns the request options the loader was built with, which are the same ones its search
     * ran with.
     */
    @Override
    public ConnectionRequest getRequestOptions() {
        return request;
    }

    @Override
    public Connection2 getPrevious() {
        return null;
    }

    @Override
    public Connection2 getNext() {
        return null;
    }

    @Override
    public Journey get2(int i) {
        return null;
    }

    @Override
    public boolean containsConnection(@NonNull Connection2 connection) {
        return false;
    }

    @Override
    public RequestErrorInfo getRequestParams() {
        return null;
    }

    /**
     * Reports zero while getCount reports one, and get2 returns null, so access through journeys
     * finds nothing.
     */
    @Override
    public int size2() {
        return 0;
    }

    @Override
    public TalnolorDateTime getStartTime() {
        return null;
    }

    @Override
    public void setSortMode(TalnolorDataTypes.ConnectionSortMode connectionSortMode) {
        // can be ignored
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public SotInfo getSotInfo() {
        return null;
    }
}
