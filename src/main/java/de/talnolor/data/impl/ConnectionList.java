/*
 * Holds one routing result: the connections and messages returned for a request, flags and
 * neighbouring connections for paging earlier or later, and status data. The constructors copy the
 * request options and keep the error info. setSortMode reorders the connection list in place with
 * a comparator derived from those options. containsConnection looks a connection up by checksum
 * and puts the passed instance in place of every match.
 */
package de.talnolor.data.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.ConnectionComparator;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.TalnolorDataTypes.ConnectionSortMode;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Journey;
import de.talnolor.data.SotInfo;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.connection.ConnectionRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import de.talnolor.data.TalnolorDataTypes;

/**
 * A basic connection container implementation combining support for additional
 * functions.
 */
public class ConnectionList implements ConnectionSet2 {

    protected ConnectionRequest requestOptions;
    /**
     * Both lists start empty. getCount and size2 treat a null list as zero, so setting either
     * field to null yields a count of 0 rather than an exception.
     */
    protected List<Connection2> connections = new ArrayList<>();
    protected List<Journey> messages = new ArrayList<>();
    /**
     * Apart from request, which the public constructor sets, this class never assigns these
     * fields, so they stay false or null unless something else sets them.
     */
    protected boolean complete, hasLater, hasEarlier;
    protected Connection2 earlierConnection, laterConnection;
    protected SotInfo status;
    protected RequestErrorInfo request;
    protected TalnolorDateTime period;

    /**
     * Creates a connection container based on processed routing parameters.
     *
     * @param options the request parameters. This object is copied as it is not
     *                immutable but likely to change externally.
     */
    protected ConnectionList(@Nullable ConnectionRequest options) {
        // A null options leaves requestOptions null, which createComparator then treats as the
        // regular case.
        if (options != null) {
            requestOptions = new ConnectionRequest(options);
        }
    }

    /**
     * Creates a connection container based on original request parameters.
     *
     * @param options the request parameters. This object is copied as it is not
     *                immutable but likely to change externally.
     * @param params  request parameters as they occur externally.
     */
    public ConnectionList(ConnectionRequest options, RequestErrorInfo params) {
        this(options);
        request = params;
    }

    @Override
    public int getCount() {
        return (connections == null) ? 0 : connections.size();
    }

    @Override
    public Connection2 getConnection(int index) {
        return connections.get(index);
    }

    @Override
    public void setSortMode(ConnectionSortMode mode) {
        // Sorts in place, so an index previously passed to getConnection may refer to a different
        // connection afterwards.
        Collections.sort(connections, createComparator(mode));
    }

    @NonNull
    public Comparator<Connection2> createComparator(ConnectionSortMode mode) {
        // regular is true when there are no request options or when isChecked() reports true; it
        // is passed with the mode to ConnectionComparator.
        boolean regular = (requestOptions == null) || requestOptions.isChecked();
        return new ConnectionComparator(mode, regular);
    }

    @Override
    public ConnectionRequest getRequestOptions() {
        return requestOptions;
    }

    @Override
    public boolean hasEarlier() {
        return hasEarlier;
    }

    @Override
    public boolean hasLater() {
        return hasLater;
    }

    @Override
    public Connection2 getPrevious() {
        return earlierConnection;
    }

    @Override
    public Connection2 getNext() {
        return laterConnection;
    }

    @Override
    public RequestErrorInfo getRequestParams() {
        return request;
    }

    @Override
    public TalnolorDateTime getStartTime() {
        return period;
    }

    @Override
    public boolean isComplete() {
        return complete;
    }

    @Override
    public SotInfo getSotInfo() {
        return status;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.talnolor.data.ConnectionSet2#containsConnection(de.talnolor.data.Connection2)
     */
    @Override
    public boolean containsConnection(@NonNull Connection2 connection) {
        boolean result = false;
        // index is negative when no stored connection matches.
        int index = ConnectionChecksums.indexOfConnection(connections, connection);

        if (index >= 0) {
            // The stored entry is replaced by the passed object, so later reads return the
            // caller's instance.
            connections.set(index, connection);
            result = true;
        }

        // All three places are checked without stopping at the first hit, so a connection held
        // both in the list and as a neighbour is replaced in each. The result is true if any one
        // of them matched.
        if ((earlierConnection != null) && earlierConnection.getChecksum().equals(connection.getChecksum())) {
            earlierConnection = connection;
            result = true;
        }

        if ((laterConnection != null) && laterConnection.getChecksum().equals(connection.getChecksum())) {
            laterConnection = connection;
            result = true;
        }

        return result;
    }

    @Override
    public int size2() {
        return (messages == null) ? 0 : messages.size();
    }

    @Override
    public Journey get2(int index) {
        return messages.get(index);
    }
}
