/*
 * Main-thread start of a deletion: puts the delete message into the parent callback's progress
 * dialog, then shows the dialog.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.android.sbahnberlin.R;

class ShowDeleteAlertRunnable implements Runnable
{
    final DeleteConnectionCallback parent;

    ShowDeleteAlertRunnable(DeleteConnectionCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        parent.progressDialog.setMessage(parent.owner.getContext().getString(R.string.haf_pushdialog_delete_connection_alert));
        parent.progressDialog.show();
    }
}
