/*
 * Builds the interval screen's progress dialog on the main thread. It links the dialog's cancel
 * action to a ProgressCancelListener, which cancels the screen's pending request.
 */
package de.talnolor.ui.notification.push;

import android.app.ProgressDialog;

class CreateProgressDialogTask implements Runnable {
    final PushIntervalScreen screen;

    CreateProgressDialogTask(PushIntervalScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.progressDialog = new ProgressDialog(screen.getContext());
        screen.progressDialog.setOnCancelListener(new ProgressCancelListener(this));
    }
}
