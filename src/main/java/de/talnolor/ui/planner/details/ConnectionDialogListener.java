/*
 * A dialog button closes its dialog first and then asks the owner screen to confirm a push
 * subscription for the connection view stored at construction.
 */
package de.talnolor.ui.planner.details;

import android.content.DialogInterface;

import de.talnolor.ui.view.ConnectionView;

class ConnectionDialogListener implements DialogInterface.OnClickListener {
    final ConnectionOverviewScreen owner;
    final ConnectionView view;

    ConnectionDialogListener(ConnectionOverviewScreen owner, ConnectionView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.confirmPushSubscription(view);
    }
}
