/*
 * Refreshes one connection in the background and hands the result to a SingleRefreshTask.
 * onPreExecute checks the network and announces REFRESH_SINGLE. refresh reconstructs the
 * connection for the given time and records whether the manager's current set contains it.
 * handleConnection passes the set along only in that case.
 */
package de.talnolor.data.request.connection;

import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.ContextRequest;
import de.talnolor.net.ConnectionReconstructor;

/**
 * Implementation of the refresh of a single connection of a search list, delegating to {@link ConnectionReconstructor} and {@link SingleRefreshTask}.
 */
class ConnectionRefreshRequest extends ContextRequest {
    final ConnectionRequestManager manager;

    private final Connection2 connection;
    private final TalnolorDateTime time;
    private SingleRefreshTask refreshTask;
    /**
     * Written in refresh on the background thread and read in handleConnection; it stays false
     * when reconstruction returns null.
     */
    private boolean updated;

    ConnectionRefreshRequest(ConnectionRequestManager manager, Connection2 connection, TalnolorDateTime time) {
        super(manager.context);
        this.manager = manager;
        this.refreshTask = new SingleRefreshTask(manager);
        this.connection = connection;
        // time may be null, because refreshConnection(Connection2) passes null.
        this.time = time;
    }

    @Override
    protected void onPreExecute() {
        if (!manager.checkNetwork()) {
            cancel();
            return;
        }
        refreshTask.onAction(ConnectionAction.REFRESH_SINGLE);
    }

    @Override
    protected Object doInBackground() {
        return refresh();
    }

    protected Connection2 refresh() {
        Connection2 refreshed = ConnectionReconstructor.reconstruct(
                manager.context, connection, time, httpClient, refreshTask);
        // With a null result handleConnection does nothing, so no refresh is reported.
        if (refreshed != null) {
            updated = manager.connectionSet != null &&
                    manager.connectionSet.containsConnection(refreshed);
        }
        return refreshed;
    }

    protected void handleConnection(Connection2 result) {
        if (result != null) {
            // The set is handed over only when it contains the refreshed connection; otherwise
            // null is passed.
            refreshTask.refreshAt(result, updated ? manager.connectionSet : null);
        }
    }

    @Override
    protected void onResult(Object result) {
        handleConnection((Connection2) result);
    }
}
