/*
 * Dialog button listener that dismisses the clicked dialog and keeps a reference to its creating
 * NavigationMenu.
 */
package de.talnolor.main;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final NavigationMenu owner;

    DismissDialogListener(NavigationMenu navigationMenu) {
        owner = navigationMenu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
