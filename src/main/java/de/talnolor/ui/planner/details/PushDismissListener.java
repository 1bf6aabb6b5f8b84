/*
 * Dismiss handler that resets the page's push state however the dialog closes, whether by button,
 * cancel or code.
 */
package de.talnolor.ui.planner.details;

import android.content.DialogInterface;

class PushDismissListener implements DialogInterface.OnDismissListener {
    final ConnectionPage owner;

    PushDismissListener(ConnectionPage owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.resetPushState();
    }
}
