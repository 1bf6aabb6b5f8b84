/*
 * Callback that the push-items task in ConnectionNavigationController.scheduleChecksumReminder
 * receives. It keeps the controller but takes no action on start, finish or error.
 */
package de.talnolor.navigation;

import de.talnolor.notification.d.SyncCallback;

class ChecksumSyncCallback implements SyncCallback {
    final ConnectionNavigationController owner;

    ChecksumSyncCallback(ConnectionNavigationController owner) {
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
