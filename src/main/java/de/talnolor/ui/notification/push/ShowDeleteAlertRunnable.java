/*
 * Sets the progress dialog's message to the delete-connection-alert text and shows it;
 * SaveProgressCallback.onStart posts it to the main thread, where dialog calls must run.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.android.sbahnberlin.R;

/**
 * The Runnable for the ProgressCallback when the request starts
 */
class ShowDeleteAlertRunnable implements Runnable {
    final SaveProgressCallback parent;

    ShowDeleteAlertRunnable(SaveProgressCallback saveProgressCallback) {
        parent = saveProgressCallback;
    }

    @Override
    public void run() {
        parent.dialog.setMessage(parent.parent.getContext().getString(R.string.haf_pushdialog_delete_connection_alert));
        parent.dialog.show();
    }
}
