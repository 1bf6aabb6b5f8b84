package de.talnolor.app.startup2;

import android.content.DialogInterface;

class UpdateDialogDismissListener implements DialogInterface.OnDismissListener {

    final ShowUpdateDialogTask dialogTask;

    UpdateDialogDismissListener(ShowUpdateDialogTask dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // continue with the next startup step, also when the dialog was cancelled
        dialogTask.syncTask.execute();
        // Every dismissal, including cancel, stops the check after the next step has been
        // triggered.
        dialogTask.syncTask.historySync.cancel();
    }

}
