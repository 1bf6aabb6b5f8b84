/*
 * Opens a connection overview from a messages screen. PlannerFactory builds it with the messages
 * screen as parent, the loaded request is set on it, and it is pushed above that screen.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.ui.planner.details.ConnectionOverviewScreen;
import de.talnolor.ui.planner.details.PlannerFactory;

class MessagesOverviewRunnable implements Runnable {
    final PushMessagesScreen screen;
    final ConnectionOptions connection;
    final ConnectionRequest request;

    MessagesOverviewRunnable(PushMessagesScreen screen, ConnectionOptions connection, ConnectionRequest request) {
        this.screen = screen;
        this.connection = connection;
        this.request = request;
    }

    @Override
    public void run() {
        ConnectionOverviewScreen fr = PlannerFactory.createScreen(screen.talnolorContext, screen, connection);
        fr.setConnection(request);
        // Pushes instead of replacing the parent, unlike GlobalOverviewRunnable.
        screen.talnolorContext.getFragmentStackManager().pushFragmentAt(fr, screen, 7);
    }
}
