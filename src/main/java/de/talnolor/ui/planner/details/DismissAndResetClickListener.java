/*
 * Dialog button handler that closes the dialog and then resets the page's request, whichever
 * button was pressed.
 */
package de.talnolor.ui.planner.details;

import android.content.DialogInterface;

class DismissAndResetClickListener implements DialogInterface.OnClickListener {
    final ConnectionPage owner;

    DismissAndResetClickListener(ConnectionPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.resetRequest();
    }
}
