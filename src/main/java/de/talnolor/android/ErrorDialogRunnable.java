/*
 * Shows a non-cancelable error dialog with a title, a message and an OK button, and logs the
 * message at error level with the title as tag. The lock is passed to the click listener, which
 * signals it when OK is pressed.
 */
package de.talnolor.android;

import android.app.AlertDialog;
import android.util.Log;

import de.talnolor.common.R;

final class ErrorDialogRunnable implements Runnable {
    final String title;
    final String message;
    final Object lock;

    ErrorDialogRunnable(String title, String message, Object lock) {
        this.title = title;
        this.message = message;
        this.lock = lock;
    }

    @Override
    public void run() {
        // Because cancelling is turned off, only the OK button closes the dialog, so the dismissal
        // signal always comes from the listener.
        AlertDialog dialog = new AlertDialog.Builder(JNICallback.context).setTitle(this.title)
                .setMessage(this.message).setCancelable(false).setNeutralButton(JNICallback.context.getString
                        (R.string.haf_ok), new ErrorDialogClickListener(this)).create();
        Log.e(this.title, this.message);
        dialog.show();
    }
}
