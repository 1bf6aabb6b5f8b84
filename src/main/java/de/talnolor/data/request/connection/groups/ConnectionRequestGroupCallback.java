/*
 * Receives the events of a group's connection service and keeps the group's state in step with
 * them before or after passing each event on through ListenerBroadcaster. onAction stores the
 * announced type in pendingRequestType and clears lastRequestType. Loads store the new connection
 * set on the group. Errors store a set only if none exists yet. Finish, error, action done and
 * single-connection load all reset both type fields to NOP. Network exceptions are turned into a
 * RequestErrorInfo and take the same path as request errors.
 */
package de.talnolor.data.request.connection.groups;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.impl.ConnectionList;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.connection.ConnectionAction;
import de.talnolor.data.request.connection.ListenerBroadcaster;
import de.talnolor.utils.ErrorMessages;

class ConnectionRequestGroupCallback extends ListenerBroadcaster {

    final ConnectionRequestGroup group;

    ConnectionRequestGroupCallback(ConnectionRequestGroup requestGroup) {
        super(requestGroup);
        this.group = requestGroup;
    }

    @Override
    public void onRequestError(final RequestErrorInfo errorInfo) {
        // Only an absent set is replaced, so an error during paging or refreshing keeps the
        // results already loaded; after a SEARCH the set was nulled in onAction, so a failed
        // search yields an error-only set.
        if (group.connectionSet == null) {
            // create a connection set carrying the error info so that a result is still available
            group.connectionSet = new ConnectionList(group.connectionRequest, errorInfo);
        }

        // inform in error case
        super.onRequestError(errorInfo);

        // reset to default state (not request pending)
        group.pendingRequestType = group.lastRequestType = ConnectionAction.NOP;
    }

    @Override
    public void onConnectionError(final TalnolorNetworkException exception) {
        // transform exception and call onRequestError
        onRequestError(new RequestErrorInfo(ErrorMessages.getErrorMessage(group.context, exception)));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        group.pendingRequestType = group.lastRequestType = ConnectionAction.NOP;
    }

    @Override
    public void onAction(ConnectionAction action) {
        // remember pending request type and reset lastRequestType
        group.pendingRequestType = action;
        // Once the service names the action itself, the locally recorded type is no longer needed
        // by resolveRequestType.
        group.lastRequestType = ConnectionAction.NOP;
        if (action == ConnectionAction.SEARCH) {
            // a new search drops the previous connection set
            group.connectionSet = null;
        }
        super.onAction(action);
    }


    @Override
    public void onActionLoaded(ConnectionAction action, ConnectionSet2 connectionSet) {
        // Listeners are notified before the set is stored, so reading getConnectionResult inside
        // that notification still returns the previous set.
        super.onActionLoaded(action, connectionSet);
        group.connectionSet = connectionSet;
    }

    @Override
    public void onActionDone(ConnectionAction action) {
        super.onActionDone(action);
        group.pendingRequestType = group.lastRequestType = ConnectionAction.NOP;
    }

    @Override
    public void onConnectionLoaded(Connection2 connection, ConnectionSet2 connectionSet) {
        super.onConnectionLoaded(connection, connectionSet);
        // As in onActionLoaded, the set is stored after listeners run; the request then counts as
        // ended and both types return to NOP.
        group.connectionSet = connectionSet;
        group.pendingRequestType = group.lastRequestType = ConnectionAction.NOP;
    }

}
