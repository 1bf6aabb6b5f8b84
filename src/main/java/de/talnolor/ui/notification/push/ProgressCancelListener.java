/*
 * Cancels the interval screen's pending HTTP request when the user cancels the progress dialog.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final CreateProgressDialogTask task;

    ProgressCancelListener(CreateProgressDialogTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The null check covers a dialog that is cancelled before any save or delete has created a
        // request.
        if (task.screen.pendingRequest != null) {
            task.screen.pendingRequest.cancel();
        }
    }
}
