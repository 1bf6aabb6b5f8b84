/*
 * Starts the HistoryChecker created in HistorySyncTask.run once the update dialog is shown, so the
 * sync begins only while the dialog is visible.
 */
package de.talnolor.app.startup2;

import android.content.DialogInterface;

class UpdateDialogShowListener implements DialogInterface.OnShowListener {

    final ShowUpdateDialogTask dialogTask;

    UpdateDialogShowListener(ShowUpdateDialogTask dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        dialogTask.syncTask.historySync.start();
    }

}
