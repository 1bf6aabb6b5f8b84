package de.talnolor.notification.d;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.connection.ConnectionTask;

/**
 * Receives NotificationLoader's result. onConnection gets the match, a one-connection set wrapping
 * it, and the task that found it.
 */
public interface ResultCallback {

    /**
     * Called when a connection was successfully found
     * @param firstMatch
     */
    void onConnection(Connection2 firstMatch, ConnectionSet2 connectionSet2, ConnectionTask connectionTask);

    /**
     * Called when loading failed or no connection could be found
     */
    void onFailure();

}
