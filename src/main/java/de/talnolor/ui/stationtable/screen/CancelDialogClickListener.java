/*
 * Handles the Yes button of the cancel confirmation dialog. It closes the dialog and returns the
 * options screen to its parent screen without applying the edits.
 */
package de.talnolor.ui.stationtable.screen;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final StationTableOptionsFragment owner;

    CancelDialogClickListener(StationTableOptionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.returnToPrevious();
    }
}
