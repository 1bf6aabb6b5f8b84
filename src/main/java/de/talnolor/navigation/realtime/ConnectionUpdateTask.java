/*
 * NavigationPushReceiver posts this task to the main thread once a refresh delivers a connection.
 * It merges data from the current route into the new one, then makes it the route while keeping
 * the current request.
 */
package de.talnolor.navigation.realtime;

import de.talnolor.data.Connection2;

class ConnectionUpdateTask implements Runnable {

    final Connection2 connection;
    final NavigationPushReceiver receiver;

    ConnectionUpdateTask(NavigationPushReceiver receiver, Connection2 connection) {
        this.receiver = receiver;
        this.connection = connection;
    }

    @Override
    public void run() {
        // The merge must come first, as it reads the old route that setRoute replaces.
        receiver.mergeRealtimeData(connection);
        receiver.navigationService.setRoute(connection, receiver.navigationService.getRequest(), null);
    }

}
