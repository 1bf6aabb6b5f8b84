/*
 * Opens region settings. A RegionPushSettingsScreen with the messages screen as parent and the
 * given options is pushed above that screen, with no done callback, unlike the subscribe and
 * interval runnables.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.data.ConnectionOptions;

class RegionSettingsRunnable implements Runnable {
    final PushMessagesScreen screen;
    final ConnectionOptions connection;

    RegionSettingsRunnable(PushMessagesScreen screen, ConnectionOptions connectionOptions) {
        this.screen = screen;
        connection = connectionOptions;
    }

    @Override
    public void run() {
        RegionPushSettingsScreen settingsScreen = new RegionPushSettingsScreen(screen.talnolorContext, screen, connection);
        screen.talnolorContext.getFragmentStackManager().pushFragmentAt(settingsScreen, screen, 7);
    }
}
