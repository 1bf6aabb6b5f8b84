/*
 * Sync callback that drives a progress dialog while a sync runs. Each event is posted to the main
 * thread as a runnable: start sets the message and shows the dialog, error closes it and toasts
 * the message, and finish closes it and resets the page's push state.
 */
package de.talnolor.ui.planner.details;

import android.app.ProgressDialog;

import de.talnolor.data.ConnectionOptions;
import de.talnolor.notification.d.SyncCallback;
import de.talnolor.utils.TrackingUtils;

class ProgressCallback implements SyncCallback {
    final ConnectionPage owner;

    final ProgressDialog progressDialog;

    final ConnectionOptions result;

    ProgressCallback(ConnectionPage owner, ProgressDialog progressDialog, ConnectionOptions result) {
        this.owner = owner;
        this.progressDialog = progressDialog;
        this.result = result;
    }

    @Override
    public void onStart() {
        owner.postOnMainThread(new ShowProgressMessageRunnable(this));
    }

    @Override
    public void onError(String message) {
        owner.postOnMainThread(new ShowToastRunnable(this, message));
    }

    @Override
    public void onFinish() {
        owner.postOnMainThread(new FinishProgressRunnable(this));
        // Tracking runs right away on the calling thread, before the posted runnable, with the
        // options' minimum change minutes.
        TrackingUtils.trackAlarm(1, result.getMinChangeMinutes());
    }
}
