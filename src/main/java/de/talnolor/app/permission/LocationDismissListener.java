/*
 * When the standard location rationale dialog is dismissed in any way, tells the callback held by
 * the runnable that the rationale was shown.
 */
package de.talnolor.app.permission;

import android.content.DialogInterface;

class LocationDismissListener implements DialogInterface.OnDismissListener {
    final LocationRationaleRunnable rationaleRunnable;

    LocationDismissListener(LocationRationaleRunnable rationaleRunnable) {
        this.rationaleRunnable = rationaleRunnable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        rationaleRunnable.callback.onRationaleResult(true);
    }
}
