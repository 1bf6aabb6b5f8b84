/*
 * Handles refreshing a connection that has no route text. The background step always throws, and
 * onError reports REQUEST_INCOMPLETE through a new SingleRefreshTask.
 */
package de.talnolor.data.request.connection;

import de.talnolor.data.Connection2;
import de.talnolor.data.request.ContextRequest;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;

class UnsupportedConnectionRequest extends ContextRequest {
    final ConnectionRequestManager manager;

    public UnsupportedConnectionRequest(ConnectionRequestManager manager, Connection2 connection) {
        super(manager.context);
        this.manager = manager;
    }

    @Override
    protected Object doInBackground() {
        throw new UnsupportedOperationException("request not implemented");
    }

    @Override
    protected void onError(Exception e) {
        // The thrown exception is not passed on, and the reported error carries no message.
        new SingleRefreshTask(manager).onRequestError(new RequestErrorInfo(RequestErrorCode.REQUEST_INCOMPLETE, null));
    }

}
