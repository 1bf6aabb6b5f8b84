/*
 * Swaps a GlobalMessagesFragment's parent screen for a connection overview. PlannerFactory builds
 * the screen from the owner's host, its parent screen and the options, and the loaded request is
 * set on it. The fragment stack manager then replaces the parent with it under the tag "push".
 */
package de.talnolor.ui.notification.push;

import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.ui.planner.details.ConnectionOverviewScreen;
import de.talnolor.ui.planner.details.PlannerFactory;

class GlobalOverviewRunnable implements Runnable {
    final GlobalMessagesFragment owner;
    final ConnectionOptions connectionOptions;
    final ConnectionRequest connectionRequest;

    GlobalOverviewRunnable(GlobalMessagesFragment fragment, ConnectionOptions connectionOptions, ConnectionRequest connectionRequest) {
        owner = fragment;
        this.connectionOptions = connectionOptions;
        this.connectionRequest = connectionRequest;
    }

    @Override
    public void run() {
        ConnectionOverviewScreen fr = PlannerFactory.createScreen(owner.talnolorContext, owner.parentScreen, connectionOptions);
        fr.setConnection(connectionRequest);
        owner.talnolorContext.getFragmentStackManager().replaceFragment(fr, owner.parentScreen, "push", 7);
    }
}
