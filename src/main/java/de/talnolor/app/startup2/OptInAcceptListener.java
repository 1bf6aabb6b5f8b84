/*
 * Handles the accept button of the opt-in dialog: records the shown dialog id as confirmed, closes
 * the dialog and continues startup.
 */
package de.talnolor.app.startup2;

import android.support.v7.app.AlertDialog;
import android.view.View;

class OptInAcceptListener implements View.OnClickListener {
    final OptInDialogTask task;
    final AlertDialog dialog;

    OptInAcceptListener(OptInDialogTask task, AlertDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Saving first means a later start sees this id as confirmed and skips the dialog.
        task.saveConfirmedDialogId();

        /* dismiss dialog before proceeding */
        dialog.dismiss();

        /* commence to next task in sequence */
        task.execute();
    }
}
