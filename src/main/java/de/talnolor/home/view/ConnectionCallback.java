package de.talnolor.home.view;

import de.talnolor.data.request.connection.ConnectionRequest;

/**
 * A call back that is used to notify listeners of connections that are requested
 */
public interface ConnectionCallback {

    /**
     * Called when a connection request is being handled.
     *
     * @param request    The request that should be queried
     * @param extFetched Extended fetch flag
     * @param useHistory History flag
     */
    void onConnectionSelected(ConnectionRequest request, boolean extFetched, boolean useHistory);

}
