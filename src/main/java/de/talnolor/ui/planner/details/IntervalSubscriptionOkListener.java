package de.talnolor.ui.planner.details;

import android.content.DialogInterface;

/**
 * OK of the interval alert confirmation: closes the dialog and opens the interval settings.
 */
class IntervalSubscriptionOkListener implements DialogInterface.OnClickListener {
    final ConnectionPage owner;

    IntervalSubscriptionOkListener(ConnectionPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.showPushIntervalScreen();
    }
}
