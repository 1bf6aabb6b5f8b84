/*
 * Closes whichever dialog was clicked and does nothing else; the owner screen is stored, and the
 * which argument does not affect the result.
 */
package de.talnolor.ui.planner.details;

import android.content.DialogInterface;

class DialogDismissListenerB implements DialogInterface.OnClickListener {
    final ConnectionOverviewScreen owner;

    DialogDismissListenerB(ConnectionOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
