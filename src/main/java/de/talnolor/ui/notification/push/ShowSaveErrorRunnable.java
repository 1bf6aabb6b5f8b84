/*
 * Shows a short fixed push-error toast on the region screen's context; SaveCallback.onError posts
 * it to the main thread after closing the dialog.
 */
package de.talnolor.ui.notification.push;

import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;

/**
 * The Runnable for the ProgressCallback in case of error
 */
class ShowSaveErrorRunnable implements Runnable {
    final SaveCallback parent;

    ShowSaveErrorRunnable(SaveCallback saveCallback) {
        parent = saveCallback;
    }

    @Override
    public void run() {
        Toast.makeText(parent.parent.screen.context, R.string.haf_error_push, Toast.LENGTH_SHORT).show();
    }
}
