/*
 * Routes one request's events into the owning group search, tagged with the request id. A request
 * settles its pending id when it completes an action compatible with the search's current one, or
 * when a compatible single-connection refresh arrives. It also settles when it reports an error or
 * a cancel while running a compatible action. Every settle except a cancel calls finishAction,
 * which completes the action once no id is pending. Loaded results are always merged, whatever the
 * current action.
 */
package de.talnolor.data.request.connection.groups;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.connection.ConnectionAction;
import de.talnolor.data.request.connection.NoOpConnectionListener;

class GroupRequestCallback extends NoOpConnectionListener {
    final ConnectionGroupSearch owner;
    private final String requestId;

    GroupRequestCallback(ConnectionGroupSearch owner, String requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public void onActionDone(ConnectionAction action) {
        // Completing an unrelated action is ignored, and so is any completion while the search is
        // idle, unless the action reported is NOP.
        if (owner.isCompatibleAction(action, owner.currentAction)) {
            String logMessage = owner.configuration.getId() + ": request " + requestId
                    + " finished for action " + action;
            owner.pendingIds.remove(requestId);
            owner.finishAction(null);
        }
    }

    @Override
    public void onActionLoaded(ConnectionAction action, ConnectionSet2 newResult) {
        // Merged without checks here; addResult itself drops irrelevant results.
        owner.addResult(action, requestId, newResult);
    }

    @Override
    public void onConnectionLoaded(Connection2 ref, ConnectionSet2 newResult) {
        ConnectionRequestGroup request = owner.requests.get(requestId);
        // The request's running action is compared, not the callback's; only a compatible one lets
        // a missing connection be reconstructed and settles the id.
        boolean halting = owner.isCompatibleAction(request.resolveRequestType(), owner.currentAction);
        owner.refreshOrReconstruct(ref, halting);

        if (halting) {
            String logMessage = owner.configuration.getId() + ": request " + requestId
                    + " finished for action " + owner.currentAction;
            owner.pendingIds.remove(requestId);
            owner.finishAction(null);
        }
    }

    @Override
    public void onRequestError(RequestErrorInfo optionalError) {
        ConnectionRequestGroup request = owner.requests.get(requestId);
        if (!owner.isCompatibleAction(request.resolveRequestType(), owner.currentAction)) {
            return;
        }
        String logMessage = owner.configuration.getId() + ": " + requestId + " reported an error";

        // keep a result the request may still hold
        ConnectionSet2 newResult = request.getConnectionResult();
        // Merged straight into the list, skipping the relevance check and the broadcast, so
        // finishAction can still see its params.
        if (newResult != null) {
            owner.ensureConnectionList(newResult);
            owner.loadedList.addResult(requestId, newResult);
        }

        String finishMessage = owner.configuration.getId() + ": request " + requestId
                + " finished for action " + owner.currentAction;
        owner.pendingIds.remove(requestId);
        owner.finishAction(optionalError);
    }

    @Override
    public void onFinish() {
        ConnectionRequestGroup request = owner.requests.get(requestId);
        if (!owner.isCompatibleAction(request.resolveRequestType(), owner.currentAction)) {
            return;
        }
        String logMessage = owner.configuration.getId() + ": " + requestId + " was canceled";
        owner.pendingIds.remove(requestId);

        // A cancel bypasses finishAction: listeners hear onFinish once the last pending id is
        // gone, and currentAction is not reset here.
        if (owner.pendingIds.isEmpty()) {
            owner.dispatcher.onFinish();
        }
    }
}
