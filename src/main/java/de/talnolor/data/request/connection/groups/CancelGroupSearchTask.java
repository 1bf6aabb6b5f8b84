/*
 * Runnable that stops a group search's current action: unless the search is already idle, it
 * resets the action to NOP, drops every queued and pending request id, and tells the search's
 * listeners it finished.
 */
package de.talnolor.data.request.connection.groups;

import de.talnolor.data.request.connection.ConnectionAction;

class CancelGroupSearchTask implements Runnable {
    final ConnectionGroupSearch owner;

    CancelGroupSearchTask(ConnectionGroupSearch owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // An idle search has nothing to cancel, so no finish event is sent.
        if (owner.currentAction == ConnectionAction.NOP) {
            return;
        }
        String logMessage = owner.configuration.getId() + ": Cancel " + owner.currentAction;

        owner.currentAction = ConnectionAction.NOP;
        owner.pendingQueue.clear();
        owner.pendingIds.clear();

        owner.dispatcher.onFinish();
    }
}
