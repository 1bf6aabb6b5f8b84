/*
 * Dialog button handler that closes the dialog and then opens the page's options, for any button
 * it is attached to.
 */
package de.talnolor.ui.planner.details;

import android.content.DialogInterface;

class DismissAndOptionsClickListener implements DialogInterface.OnClickListener {
    final ConnectionPage owner;

    DismissAndOptionsClickListener(ConnectionPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.openOptions();
    }
}
