/*
 * Sets the progress dialog's message to the delete-connection alert text from the owner's context
 * and shows it; the done or error runnable closes it later.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.android.sbahnberlin.R;

class ShowDeleteProgressRunnable implements Runnable {
    final ConnectionDeleteCallback callback;

    ShowDeleteProgressRunnable(ConnectionDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.dialog.setMessage(callback.owner.getContext().getString(R.string.haf_pushdialog_delete_connection_alert));
        callback.dialog.show();
    }
}
