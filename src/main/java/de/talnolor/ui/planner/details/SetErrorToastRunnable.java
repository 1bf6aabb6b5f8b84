/*
 * Runs on the main thread when a set sync fails: it closes the progress dialog, then shows the
 * error text as a short toast with the owner's context.
 */
package de.talnolor.ui.planner.details;

import android.widget.Toast;

class SetErrorToastRunnable implements Runnable {
    final ConnectionSetCallback callback;
    final String message;

    SetErrorToastRunnable(ConnectionSetCallback callback, String error) {
        this.callback = callback;
        this.message = error;
    }

    @Override
    public void run() {
        callback.dialog.dismiss();
        Toast.makeText(callback.owner.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
