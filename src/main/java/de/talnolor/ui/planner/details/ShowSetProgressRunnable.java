/*
 * Sets the progress dialog's message to the set-connection alert text from the owner's context and
 * shows it; the done or error runnable closes it again.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.android.sbahnberlin.R;

class ShowSetProgressRunnable implements Runnable {
    final ConnectionSetCallback callback;

    ShowSetProgressRunnable(ConnectionSetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.dialog.setMessage(callback.owner.getContext().getString(R.string.haf_pushdialog_set_connection_alert));
        callback.dialog.show();
    }
}
