package de.talnolor.app.startup2;

import android.content.DialogInterface;

/**
 * Cancels the history update dialog; the dismiss listener stops the check and continues the
 * startup.
 */
class CancelSyncClickListener implements DialogInterface.OnClickListener {
    final ShowUpdateDialogTask dialogTask;

    CancelSyncClickListener(ShowUpdateDialogTask dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
