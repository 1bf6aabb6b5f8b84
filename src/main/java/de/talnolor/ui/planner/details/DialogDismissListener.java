/*
 * A button wired to this listener only closes the clicked dialog; nothing on the owner screen
 * changes and the button index is not checked.
 */
package de.talnolor.ui.planner.details;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final ConnectionOverviewScreen owner;

    DialogDismissListener(ConnectionOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
