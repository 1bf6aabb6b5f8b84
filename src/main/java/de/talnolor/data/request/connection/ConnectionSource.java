package de.talnolor.data.request.connection;

import de.talnolor.data.request.RequestProvider;

/**
 * Provider for connection requests.
 */
public interface ConnectionSource extends RequestProvider<ConnectionRequest> {
}
