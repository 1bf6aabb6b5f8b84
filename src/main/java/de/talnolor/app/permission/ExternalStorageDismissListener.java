/*
 * Answers the rationale callback with true whenever the external storage rationale dialog is
 * dismissed, whether by its button, back or any other way.
 */
package de.talnolor.app.permission;

import android.content.DialogInterface;

class ExternalStorageDismissListener implements DialogInterface.OnDismissListener {
    final ExternalStorageRationale rationale;
    final RationaleCallback callback;

    ExternalStorageDismissListener(ExternalStorageRationale rationale, RationaleCallback callback) {
        this.rationale = rationale;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.onRationaleResult(true);
    }
}
