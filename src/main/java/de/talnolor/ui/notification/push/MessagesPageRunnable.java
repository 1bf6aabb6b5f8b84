/*
 * Shows one connection from a messages screen. A ConnectionPage built from the screen's host, the
 * connection, its set and its task is pushed above the messages screen, which is also the page's
 * parent.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.ui.planner.details.ConnectionPage;

class MessagesPageRunnable implements Runnable {
    final PushMessagesScreen screen;
    final Connection2 connection;
    final ConnectionSet2 set;
    final ConnectionTask task;

    MessagesPageRunnable(PushMessagesScreen screen, Connection2 connection2, ConnectionSet2 set, ConnectionTask task) {
        this.screen = screen;
        connection = connection2;
        this.set = set;
        this.task = task;
    }

    @Override
    public void run() {
        ConnectionPage page = new ConnectionPage(screen.talnolorContext, screen, connection, set, task, false);
        // Pushes here, where GlobalPageRunnable replaces the parent screen.
        screen.talnolorContext.getFragmentStackManager().pushFragmentAt(page, screen, 7);
    }
}
