/*
 * Runs a connection refresh on the worker thread that NavigationPushReceiver starts. It passes the
 * receiver's current route to the task, and the RefreshCallback added before start gets the
 * result.
 */
package de.talnolor.navigation.realtime;

import de.talnolor.data.request.connection.ConnectionTask;

class ConnectionRefreshTask implements Runnable {

    final ConnectionTask connection;
    final NavigationPushReceiver receiver;

    ConnectionRefreshTask(NavigationPushReceiver receiver, ConnectionTask connection) {
        this.receiver = receiver;
        this.connection = connection;
    }

    @Override
    public void run() {
        connection.refreshConnection(receiver.navigationService.getRoute());
    }
}
