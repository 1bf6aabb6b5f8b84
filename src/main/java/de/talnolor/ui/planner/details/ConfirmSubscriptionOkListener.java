package de.talnolor.ui.planner.details;

import android.content.DialogInterface;

/**
 * OK of the connection alert confirmation: closes the dialog and syncs the subscription.
 */
class ConfirmSubscriptionOkListener implements DialogInterface.OnClickListener {
    final ConnectionPage owner;

    ConfirmSubscriptionOkListener(ConnectionPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.syncPushSubscription();
    }
}
