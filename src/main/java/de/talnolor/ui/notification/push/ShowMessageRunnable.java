package de.talnolor.ui.notification.push;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

/**
 * Made by the ProgressCallback in case of error, it closes the progress dialog and reports the
 * server's error text in a short toast. Made by a BaseNotificationFragment, it shows a cancelable
 * dialog with a text message, which replaces any dialog the owner currently holds.
 */
class ShowMessageRunnable implements Runnable {
    final SaveProgressCallback parent;
    final String errorMessage;
    final BaseNotificationFragment owner;
    final String message;
    final DialogInterface.OnCancelListener listener;

    ShowMessageRunnable(SaveProgressCallback saveProgressCallback, String errorMessage) {
        parent = saveProgressCallback;
        this.errorMessage = errorMessage;
        this.owner = null;
        this.message = null;
        this.listener = null;
    }

    ShowMessageRunnable(BaseNotificationFragment owner, String message, DialogInterface.OnCancelListener listener) {
        this.parent = null;
        this.errorMessage = null;
        this.owner = owner;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (parent != null) {
            // This closes the progress dialog, then reports the server's error text in a short toast.
            parent.dialog.dismiss();
            Toast.makeText(parent.parent.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            return;
        }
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
