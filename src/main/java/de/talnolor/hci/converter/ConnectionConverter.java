/*
 * Wraps a connection service result together with the request that produced it in a
 * ConnectionResult, returned as a ConnectionSet2.
 */
package de.talnolor.hci.converter;

import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.hci.ConnectionResult;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.hci.model.HCIResult;

public class ConnectionConverter {

    public ConnectionSet2 create(HCIResult res, ConnectionRequest req) {
        return new ConnectionResult(req, res);
    }

}
