package de.talnolor.ui.planner.details;

import android.app.ProgressDialog;

import de.talnolor.notification.d.SyncCallback;

/**
 * Sync callbacks may arrive off the main thread, so each step is posted there. success chooses the
 * progress text and the alarm's final pause state.
 */
class PushNotificationCallback implements SyncCallback {
    final ConnectionOverviewScreen owner;
    final ProgressDialog dialog;
    final boolean success;

    PushNotificationCallback(ConnectionOverviewScreen owner, ProgressDialog dialog, boolean success) {
        this.owner = owner;
        this.dialog = dialog;
        this.success = success;
    }

    @Override
    public void onStart() {
        owner.postOnMainThread(new ShowPauseProgressRunnable(this));
    }

    @Override
    public void onError(String error) {
        owner.postOnMainThread(new PushErrorToastRunnable(this, error));
    }

    @Override
    public void onFinish() {
        owner.postOnMainThread(new PushDoneRunnable(this));
    }
}
