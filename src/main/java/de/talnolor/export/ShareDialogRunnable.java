/*
 * Builds and shows the warning dialog after a failed link download, with OK retrying without the
 * link and Cancel closing it. It runs as a task posted to the main looper, where dialogs are
 * created.
 */
package de.talnolor.export;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;

class ShareDialogRunnable implements Runnable {

    final ExportController controller;

    ShareDialogRunnable(ExportController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(controller.context)
                .setTitle(R.string.haf_share_connection)
                .setMessage(R.string.haf_export_url_download_warning)
                .setPositiveButton(R.string.haf_ok, new ConfirmClickListener(this))
                .setNegativeButton(R.string.haf_cancel, new CancelClickListener(this))
                .create().show();
    }

}
