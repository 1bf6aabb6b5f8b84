package de.talnolor.ui.notification.push;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Shows a cancelable dialog with a text message. It replaces any dialog the owner currently holds.
 */
class ShowMessageRunnable implements Runnable {
    final BaseNotificationFragment owner;
    final String message;
    final DialogInterface.OnCancelListener listener;

    ShowMessageRunnable(BaseNotificationFragment owner, String message, DialogInterface.OnCancelListener listener) {
        this.owner = owner;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The previous dialog is dismissed first, so it is not left open once its reference is
        // overwritten.
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
        builder.setMessage(message)
                .setCancelable(true)
                .setOnCancelListener(listener);
        owner.dialog = builder.show();
    }
}
