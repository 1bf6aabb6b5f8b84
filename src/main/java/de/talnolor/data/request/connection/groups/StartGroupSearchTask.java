/*
 * Runnable that starts a group action. It sets the search's current action, announces it, prunes
 * old results on a new search, queues the given ids the search has requests for, processes the
 * queue, and then tries to finish. If every request was satisfied or dropped during that loop, the
 * action completes here; otherwise a request callback finishes it later.
 */
package de.talnolor.data.request.connection.groups;

import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.connection.ConnectionAction;

class StartGroupSearchTask implements Runnable {
    final ConnectionGroupSearch owner;
    final ConnectionAction action;
    final Iterable requestIds;
    final Connection2 connection;
    final TalnolorDateTime time;

    StartGroupSearchTask(ConnectionGroupSearch owner,
                         ConnectionAction action,
                         Iterable requestIds,
                         Connection2 connection,
                         TalnolorDateTime time) {
        this.owner = owner;
        this.action = action;
        this.requestIds = requestIds;
        this.connection = connection;
        this.time = time;
    }

    @Override
    public void run() {
        String logMessage = owner.configuration.getId() + ": start " + action;
        // Set before removeRequests, which acts only when the current action is SEARCH.
        owner.currentAction = action;
        owner.dispatcher.onAction(action);

        owner.removeRequests(requestIds);
        for (String id : (Iterable<String>) requestIds) {
            // Ids the search has no request for are neither queued nor pending, so they cannot
            // hold up finishing.
            if (!owner.requests.containsKey(id)) {
                continue;
            }
            owner.pendingQueue.add(id);
            owner.pendingIds.add(id);
        }

        while (owner.processNextRequest(connection, time)) {
            // all processing is done in this one method
        }

        // Completes at once when nothing is pending; otherwise it returns early and a request
        // callback finishes the action.
        owner.finishAction(null);
    }
}
