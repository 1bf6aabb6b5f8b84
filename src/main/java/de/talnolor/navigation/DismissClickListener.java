/*
 * Negative-button handler of the dialog built by NavigationUtils.showStopDialog. It only dismisses
 * the dialog and never calls the stored callback.
 */
package de.talnolor.navigation;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final NavigationStopCallback callback;

    DismissClickListener(NavigationStopCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
