/*
 * Dialog button handler that dismisses the dialog for whichever button is pressed, with no further
 * action on the page.
 */
package de.talnolor.ui.planner.details;

import android.content.DialogInterface;

class ConfirmDialogDismiss implements DialogInterface.OnClickListener {
    final ConnectionPage owner;

    ConfirmDialogDismiss(ConnectionPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
