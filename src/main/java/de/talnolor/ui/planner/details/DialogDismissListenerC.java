/*
 * Only dismisses the clicked dialog, whatever button index arrives; the stored owner screen is not
 * touched by onClick.
 */
package de.talnolor.ui.planner.details;

import android.content.DialogInterface;

class DialogDismissListenerC implements DialogInterface.OnClickListener {
    final ConnectionOverviewScreen owner;

    DialogDismissListenerC(ConnectionOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
