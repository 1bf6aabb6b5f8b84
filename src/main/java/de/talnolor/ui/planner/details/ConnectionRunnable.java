/*
 * Builds a planner from the commuter alarm's stored request options, hands that same request to
 * the planner's controller as a finished request, and then pushes the planner's screen onto the
 * fragment stack relative to the parent screen.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.data.request.connection.ConnectionRequest;

class ConnectionRunnable implements Runnable {
    final ConnectionOverviewScreen owner;

    ConnectionRunnable(ConnectionOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ConnectionRequest creq = owner.commuterAlarm.getRequestOptions();
        PlannerHolder holder = PlannerFactory.createPlanner(owner.talnolorContext, owner.parentScreen, owner.commuterAlarm, creq);
        holder.getController().onRequestFinished(creq);
        owner.talnolorContext.getFragmentStackManager().pushFragmentAt(holder.getScreen(), owner.parentScreen, 7);
    }
}
