/*
 * Callback for the push subscription sync started by the push registration task. When the sync
 * finishes, it sends a local broadcast asking the notification UI to update; start and error are
 * ignored.
 */
package de.talnolor.app.startup2;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.notification.d.SyncCallback;

class NotificationSyncListener implements SyncCallback {
    final PushRegistrationTask task;

    NotificationSyncListener(PushRegistrationTask task) {
        this.task = task;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        AppCompatActivity activity = task.getActivity();
        // LocalBroadcastManager delivers only within this app's process, and nothing is sent once
        // the task has no activity.
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(
                    new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI")
            );
        }
    }

    @Override
    public void onError(String e) {
    }
}
