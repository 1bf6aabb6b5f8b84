/*
 * Relays the states of a subscribe-screen request to its progress dialog, posting each through the
 * screen's postOnMainThread: start shows the delete message, error closes the dialog and toasts
 * the server text, finish closes it and navigates.
 */
package de.talnolor.ui.notification.push;

import android.app.ProgressDialog;

import de.talnolor.notification.d.SyncCallback;

/**
 * A class for receiving the states of the server-Request
 */
class SaveProgressCallback implements SyncCallback {
    final PushSubscribeScreen parent;
    final ProgressDialog dialog;

    SaveProgressCallback(PushSubscribeScreen pushSubscribeScreen, ProgressDialog dialog) {
        this.parent = pushSubscribeScreen;
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        parent.postOnMainThread(new ShowDeleteAlertRunnable(this));
    }

    @Override
    public void onError(final String errorMessage) {
        parent.postOnMainThread(new ShowMessageRunnable(this, errorMessage));
    }

    @Override
    public void onFinish() {
        parent.postOnMainThread(new FinishRunnable(this));
    }
}
