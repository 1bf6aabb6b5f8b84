/*
 * Runs a full sync on a background thread, and through the shared lock only one full sync runs at
 * a time across all sync tasks.
 */
package de.talnolor.notification.d;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

class SyncRunnable implements Runnable {

    final BaseSyncTask owner;
    final boolean force;
    final SyncCallback callback;

    SyncRunnable(BaseSyncTask owner, boolean force, SyncCallback callback) {
        super();
        this.owner = owner;
        this.force = force;
        this.callback = callback;
    }

    @Override
    public void run() {
        synchronized (BaseSyncTask.SYNC_LOCK) {
            // This is checked inside the lock, so a waiting run sees the time saved by the
            // previous run. For example, with the default 60 s minimum, a run 30 s after a saved
            // sync returns at once unless forced. A missing or unparsable stored timestamp always
            // counts as due.
            if (!force && !owner.isSyncDue()) {
                return;
            }


            // A cancelled HTTP client also returns without callbacks or a broadcast.
            if (owner.httpClient.isCancelled()) {
                return;
            }

            try {
                callback.onStart();
                owner.performSync();
                // The time is saved only after performSync succeeds, so a failed sync stays due
                // for the next run that is not forced.
                owner.saveSyncTime();
                callback.onFinish();
            } catch (Exception e) {
                callback.onError(e.getMessage());
            }

            // notify fragment to update ui because of new data
            LocalBroadcastManager.getInstance(owner.context)
                    .sendBroadcast(new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"));
        }
    }
}
