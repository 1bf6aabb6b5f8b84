/*
 * Dialog button handler that only dismisses the dialog, for any button, leaving the page
 * unchanged.
 */
package de.talnolor.ui.planner.details;

import android.content.DialogInterface;

class InfoDialogDismiss implements DialogInterface.OnClickListener {
    final ConnectionPage owner;

    InfoDialogDismiss(ConnectionPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
