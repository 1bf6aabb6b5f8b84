/*
 * Handles the negative button of the link warning dialog by dismissing it, without starting any
 * export.
 */
package de.talnolor.export;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final ShareDialogRunnable parent;

    CancelClickListener(ShareDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
