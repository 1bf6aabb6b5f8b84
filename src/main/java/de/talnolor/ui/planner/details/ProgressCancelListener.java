/*
 * Cancel handler for a dialog: cancelling it, such as with the back key, calls cancel on the HTTP
 * client passed in.
 */
package de.talnolor.ui.planner.details;

import android.content.DialogInterface;

import de.talnolor.net.HttpClient;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final ConnectionPage owner;

    final HttpClient listener;

    ProgressCancelListener(ConnectionPage owner, HttpClient listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        listener.cancel();
    }
}
