/*
 * Sync callback for the cloud push registration; its only effect is a local UI-update broadcast
 * when the sync finishes.
 */
package de.talnolor.notification.registration;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import de.talnolor.notification.d.SyncCallback;

/**
 * Sync callback that refreshes the UI after the cloud push synchronization finished.
 */
class RegistrationSyncListener implements SyncCallback {
    final CloudPushRegistrationHandler handler;
    private final Context context;

    /*package*/ RegistrationSyncListener(CloudPushRegistrationHandler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        // LocalBroadcastManager delivers only to receivers registered inside this app process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"));
    }

    @Override
    public void onError(String message) {
        String errorMessage = "Cloud push synchronization error: " + message;
    }

}
