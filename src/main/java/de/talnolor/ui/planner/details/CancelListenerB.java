/*
 * When the dialog is cancelled, cancel is called on the HttpClient passed in at construction; the
 * owner screen reference plays no part in this.
 */
package de.talnolor.ui.planner.details;

import android.content.DialogInterface;

import de.talnolor.net.HttpClient;

class CancelListenerB implements DialogInterface.OnCancelListener {
    final ConnectionOverviewScreen owner;
    final HttpClient dialogCallback;

    CancelListenerB(ConnectionOverviewScreen owner, HttpClient dialogCallback) {
        this.owner = owner;
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialogCallback.cancel();
    }
}
