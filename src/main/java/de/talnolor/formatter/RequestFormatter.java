/*
 * Declares how a connection request is turned into a single string.
 */
package de.talnolor.formatter;

import de.talnolor.data.request.connection.ConnectionRequest;

public interface RequestFormatter {
    String formatRequest(ConnectionRequest request);
}
