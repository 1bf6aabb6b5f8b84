/*
 * Opens the subscription editor. A PushSubscribeScreen gets the messages screen's host, the
 * options, false, the screen as parent and a SubscribeDoneRunnable, and is pushed above that
 * screen.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.data.ConnectionOptions;

class SubscribeRunnable implements Runnable {
    final PushMessagesScreen screen;
    final ConnectionOptions connection;

    SubscribeRunnable(PushMessagesScreen screen, ConnectionOptions input) {
        this.screen = screen;
        connection = input;
    }

    @Override
    public void run() {
        PushSubscribeScreen subscribeScreen = new PushSubscribeScreen(screen.talnolorContext, connection, false, screen, new SubscribeDoneRunnable(this));
        screen.talnolorContext.getFragmentStackManager().pushFragmentAt(subscribeScreen, screen, 7);
    }
}
