/*
 * Callback that the removal task in ConnectionNavigationController.clearLastConnectionAlert
 * receives. It keeps the controller but takes no action on start, finish or error.
 */
package de.talnolor.navigation;

import de.talnolor.notification.d.SyncCallback;

class ReminderSyncCallback implements SyncCallback {
    final ConnectionNavigationController owner;

    ReminderSyncCallback(ConnectionNavigationController owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(String s) {

    }
}
