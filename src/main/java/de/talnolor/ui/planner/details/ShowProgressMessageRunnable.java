/*
 * Main-thread step for the start of a sync: sets the progress dialog's message from a string
 * resource and then shows it.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.android.sbahnberlin.R;

class ShowProgressMessageRunnable implements Runnable {
    final ProgressCallback parent;

    ShowProgressMessageRunnable(ProgressCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.progressDialog.setMessage(parent.owner.getContext().getString(R.string.haf_pushdialog_set_connection_alert));
        parent.progressDialog.show();
    }
}
