/*
 * Runs performSyncFor for one id on a background thread, reports through the callback and then
 * broadcasts a UI update. Unlike SyncRunnable, it takes no lock, skips the due-time check and
 * saves no sync time.
 */
package de.talnolor.notification.d;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

class SingleSyncRunnable implements Runnable {

    final BaseSyncTask owner;
    final SyncCallback callback;
    final String item;

    SingleSyncRunnable(BaseSyncTask owner, SyncCallback callback, String item) {
        super();
        this.owner = owner;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void run() {
        // A cancelled client returns before any callback or broadcast.
        if (owner.httpClient.isCancelled()) {
            return;
        }

        try {
            callback.onStart();
            owner.performSyncFor(item);
            callback.onFinish();
        } catch (Exception e) {
            // The UI broadcast follows on both success and failure.
            callback.onError(e.getMessage());
        }

        // notify fragment to update ui because of new data
        LocalBroadcastManager.getInstance(owner.context)
                .sendBroadcast(new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"));
    }
}
