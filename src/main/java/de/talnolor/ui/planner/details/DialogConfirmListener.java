/*
 * The confirm button closes its dialog first and then asks the owner screen to show the interval
 * subscription dialog, so one dialog is closed before the next opens.
 */
package de.talnolor.ui.planner.details;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final ConnectionOverviewScreen owner;

    DialogConfirmListener(ConnectionOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.showIntervalSubscriptionDialog();
    }
}
