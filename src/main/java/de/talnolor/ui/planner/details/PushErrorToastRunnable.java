/*
 * Runs on the main thread when the pause or resume sync fails: it closes the progress dialog and
 * shows the error text as a short toast via the owner's context.
 */
package de.talnolor.ui.planner.details;

import android.widget.Toast;

class PushErrorToastRunnable implements Runnable {
    final PushNotificationCallback callback;
    final String message;

    PushErrorToastRunnable(PushNotificationCallback callback, String error) {
        this.callback = callback;
        this.message = error;
    }

    @Override
    public void run() {
        callback.dialog.dismiss();
        Toast.makeText(callback.owner.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
