package de.talnolor.emergencycontact.edit;

import android.content.DialogInterface;

/**
 * On the leave answer, closes the dialog and lets the back handler leave the editor without
 * saving.
 */
class LeaveConfirmListener implements DialogInterface.OnClickListener {

    final UnsavedChangesBackHandler handler;

    LeaveConfirmListener(UnsavedChangesBackHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        handler.navigateBack();
    }
}
