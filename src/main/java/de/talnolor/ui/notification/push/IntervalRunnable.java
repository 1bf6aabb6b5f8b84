/*
 * Opens the interval editor for a messages screen. A PushIntervalScreen gets the screen's host,
 * the options, false, the screen as parent and an IntervalDoneRunnable, and is then pushed above
 * that screen.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.data.ConnectionOptions;

class IntervalRunnable implements Runnable {
    final PushMessagesScreen screen;
    final ConnectionOptions connection;

    IntervalRunnable(PushMessagesScreen screen, ConnectionOptions input) {
        this.screen = screen;
        connection = input;
    }

    @Override
    public void run() {
        PushIntervalScreen intervalScreen = new PushIntervalScreen(screen.talnolorContext, connection, false, screen, new IntervalDoneRunnable(this));
        screen.talnolorContext.getFragmentStackManager().pushFragmentAt(intervalScreen, screen, 7);
    }
}
