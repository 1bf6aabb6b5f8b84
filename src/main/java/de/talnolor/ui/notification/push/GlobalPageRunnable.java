/*
 * Shows one connection from a GlobalMessagesFragment. A ConnectionPage is built from the owner's
 * host and parent screen plus the connection, its set and its task. It then replaces the parent
 * screen on the fragment stack under the tag "push".
 */
package de.talnolor.ui.notification.push;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.ui.planner.details.ConnectionPage;

class GlobalPageRunnable implements Runnable {
    final GlobalMessagesFragment owner;
    final Connection2 connection;
    final ConnectionSet2 connectionSet;
    final ConnectionTask task;

    GlobalPageRunnable(GlobalMessagesFragment owner, Connection2 connection2, ConnectionSet2 set, ConnectionTask task) {
        this.owner = owner;
        connection = connection2;
        connectionSet = set;
        this.task = task;
    }

    @Override
    public void run() {
        // The false is passed the same way by MessagesPageRunnable.
        ConnectionPage page = new ConnectionPage(owner.talnolorContext, owner.parentScreen, connection, connectionSet, task, false);
        owner.talnolorContext.getFragmentStackManager().replaceFragment(page, owner.parentScreen,
                "push", 7);
    }
}
