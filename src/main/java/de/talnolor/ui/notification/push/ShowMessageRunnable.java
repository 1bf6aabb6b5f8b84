package de.talnolor.ui.notification.push;

import android.widget.Toast;

/**
 * The Runnable for the ProgressCallback in case of error
 */
class ShowMessageRunnable implements Runnable {
    final SaveProgressCallback parent;
    final String errorMessage;

    ShowMessageRunnable(SaveProgressCallback saveProgressCallback, String errorMessage) {
        parent = saveProgressCallback;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        // This closes the progress dialog, then reports the server's error text in a short toast.
        parent.dialog.dismiss();
        Toast.makeText(parent.parent.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }
}
