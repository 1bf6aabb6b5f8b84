/*
 * Receives the outcome of searchConnections: the completed request or a readable error message.
 */
package de.talnolor.planner;

import de.talnolor.data.request.connection.ConnectionRequest;

public interface ResultCallback {

    void onConnectionResult(ConnectionRequest request);

    void onErrorMessage(String message);

}
