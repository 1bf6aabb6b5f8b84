/*
 * Cancels the HttpClient of a region channel save when its progress dialog is canceled;
 * SaveClickListener attaches it to that dialog before the request starts.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;

import de.talnolor.net.HttpClient;

/**
 * The OnCancelListener that cancels the request for saving the settings
 */
class SaveCancelListener implements DialogInterface.OnCancelListener {
    final SaveClickListener parent;
    final HttpClient task;

    SaveCancelListener(SaveClickListener saveClickListener, HttpClient task) {
        parent = saveClickListener;
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.cancel();
    }
}
