/*
 * Sets the save progress dialog's message to the set-connection-alert text and shows it;
 * SaveCallback.onStart posts it to the main thread.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.android.sbahnberlin.R;

/**
 * The Runnable for the ProgressCallback when the request starts
 */
class ShowSaveAlertRunnable implements Runnable {
    final SaveCallback parent;

    ShowSaveAlertRunnable(SaveCallback saveCallback) {
        parent = saveCallback;
    }

    @Override
    public void run() {
        parent.dialog.setMessage(parent.parent.screen.getContext().getString(R.string.haf_pushdialog_set_connection_alert));
        parent.dialog.show();
    }
}
