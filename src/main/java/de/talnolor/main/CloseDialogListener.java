/*
 * Dialog button listener that dismisses the clicked dialog and keeps a reference to the
 * NavigationMenu that created it.
 */
package de.talnolor.main;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final NavigationMenu owner;

    CloseDialogListener(NavigationMenu navigationMenu) {
        owner = navigationMenu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
