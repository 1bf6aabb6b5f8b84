/*
 * Positive-button handler of the stop-navigation dialog. It dismisses the dialog first and then
 * tells the callback that stopping was confirmed.
 */
package de.talnolor.navigation;

import android.content.DialogInterface;

final class StopConfirmClickListener implements DialogInterface.OnClickListener {
    final NavigationStopCallback callback;

    StopConfirmClickListener(NavigationStopCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onStopConfirmed();
    }
}
