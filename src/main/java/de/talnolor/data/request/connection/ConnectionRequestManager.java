package de.talnolor.data.request.connection;

import android.content.Context;

import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.favorites.EntryList;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.favorites.PlaceFavorite;
import de.talnolor.data.request.ContextRequest;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListenerBroadcaster;
import de.talnolor.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The basic implementation of the {@link ConnectionTask} base wiring up the different sub tasks.
 */
class ConnectionRequestManager extends ConnectionTask {

    protected final Context context;
    protected final ConnectionRequest connectionRequest;

    /**
     * Place favourites marked by the user, collected by loadFavorites and passed to
     * searchTripWithVia. Null until loadFavorites has run, and kept for later searches.
     */
    List<Location2> locations;

    /**
     * Creates a new ConnectionRequestManager with a context and the underlying connection request to fulfill. Subsequent requests like refresh will use the same {@link ConnectionRequest}
     * and modify it later if required.
     *
     * @param context           the context used for the requests
     * @param connectionRequest the request containing parameters of the search
     */
    ConnectionRequestManager(Context context, ConnectionRequest connectionRequest) {
        this.context = context;
        this.connectionRequest = connectionRequest;
    }

    @Override
    public void loadFavorites() {
        EntryList all = Favorites.getAllEntries();
        locations = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            // Every favourites entry is cast to PlaceFavorite, so any other entry type throws
            // ClassCastException here.
            PlaceFavorite f = (PlaceFavorite) all.get(i);
            if (f.isMarked()) {
                locations.add(f.getPlace());
            }
        }
        // Starts a new search rather than a refresh, so the action reported is SEARCH.
        searchConnections(false);
    }

    @Override
    public void loadEarlier() {
        loadEdge(true);
    }

    @Override
    public void loadLater() {
        loadEdge(false);
    }

    private void loadEdge(boolean first) {
        getRequestExecutor().setRequest(new ConnectionEdgeRequest(this, first));
    }

    /**
     * Checks the current networking status of the system. If no networking is possible, the error is broadcast and no task should be started.
     *
     * @return false if something is wrong with the networking, true if everything is alright.
     */
    final synchronized boolean checkNetwork() {
        // check network
        RequestErrorInfo status = getNetworkStatus();
        // When the device is offline, DEVICE_OFFLINE is broadcast to the listeners, and the caller
        // must not start its task.
        if (status.isFailure()) {
            new RequestListenerBroadcaster(this).onRequestError(status);
            return false;
        } else if (connectionRequest != null) {
            // Clears the list edge on every successful check. ConnectionEdgeRequest sets the edge
            // after calling this, so other requests do not carry a stale edge.
            connectionRequest.setTravelProfile((ListEdge) null);
        }
        return true;
    }

    private void searchConnections(boolean doRefresh) {
        // The old set is dropped first, so scroll calls do nothing until the new search stores its
        // result.
        connectionSet = null;
        getRequestExecutor().setRequest(new ConnectionSearchRequest(this, doRefresh));
    }

    @Override
    public void refreshConnection(Connection2 connection) {
        refreshConnection(connection, null);
    }

    @Override
    public void refreshConnection(Connection2 connection, TalnolorDateTime time) {
        ContextRequest r;
        // Connections without route text cannot be reconstructed. They get a request that always
        // reports REQUEST_INCOMPLETE.
        if (connection.getRouteText() == null || connection.getRouteText().isEmpty()) {
            r = new UnsupportedConnectionRequest(this, connection);
        } else {
            r = new ConnectionRefreshRequest(this, connection, time);
        }
        getRequestExecutor().setRequest(r);
    }

    @Override
    public void refreshAll() {
        searchConnections(true);
    }

    @Override
    public RequestErrorInfo getNetworkStatus() {
        // Checks device connectivity only, not whether the server is reachable.
        return new RequestErrorInfo(ContextUtils.isNetworkConnected(context) ? RequestErrorCode.NONE : RequestErrorCode.DEVICE_OFFLINE, null);
    }

    private void scrollConnections(boolean forward) {
        // Scrolling needs an existing result, because the scroll context is taken from it.
        if (connectionSet == null) {
            return;
        }
        getRequestExecutor().setRequest(new ConnectionScrollRequest(this, forward));
    }

    @Override
    public void scrollBackward() {
        scrollConnections(false);
    }

    @Override
    public void scrollForward() {
        scrollConnections(true);
    }
}
