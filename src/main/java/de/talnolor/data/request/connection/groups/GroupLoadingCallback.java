/*
 * Forwards one request's lifecycle to the loading tracker under that request's id. Starting an
 * action marks the request as loading. Completion, a request error, a connection error or a finish
 * each mark it done. Other listener events are not overridden here.
 */
package de.talnolor.data.request.connection.groups;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.connection.ConnectionAction;
import de.talnolor.data.request.connection.NoOpConnectionListener;

class GroupLoadingCallback extends NoOpConnectionListener {
    final GroupLoadingTracker tracker;
    final String requestId;

    GroupLoadingCallback(GroupLoadingTracker tracker, String requestId) {
        this.tracker = tracker;
        this.requestId = requestId;
    }

    @Override
    public void onAction(ConnectionAction action) {
        tracker.onRequestStarted(requestId);
    }

    @Override
    public void onActionDone(ConnectionAction action) {
        tracker.onRequestFinished(requestId);
    }

    @Override
    public void onRequestError(RequestErrorInfo optionalError) {
        tracker.onRequestFinished(requestId);
    }

    @Override
    public void onConnectionError(TalnolorNetworkException e) {
        tracker.onRequestFinished(requestId);
    }

    @Override
    public void onFinish() {
        tracker.onRequestFinished(requestId);
    }
}
