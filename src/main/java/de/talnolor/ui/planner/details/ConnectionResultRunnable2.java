/*
 * Deferred main-thread step of a successful search: it casts the stored request back to a
 * connection request and asks the callback's screen to load it, passing the callback's showResult
 * flag.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.connection.ConnectionRequest;

class ConnectionResultRunnable2 implements Runnable {
    final ConnectionRequestCallback2 callback;
    final RequestParams request;

    ConnectionResultRunnable2(ConnectionRequestCallback2 callback, RequestParams request) {
        this.callback = callback;
        this.request = request;
    }


    @Override
    public void run() {
        callback.planner.loadConnection((ConnectionRequest) request, callback.showResult);
    }
}
