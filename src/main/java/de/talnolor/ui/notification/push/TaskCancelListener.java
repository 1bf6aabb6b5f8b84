/*
 * Calls cancel on the held HttpClient when the dialog it is attached to is canceled; the subscribe
 * screen reference is stored alongside, but onCancel uses only the client.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;

import de.talnolor.net.HttpClient;

/**
 * The OnCancelListener for the {@see HttpClient}
 */
class TaskCancelListener implements DialogInterface.OnCancelListener {
    final PushSubscribeScreen parent;
    final HttpClient task;

    TaskCancelListener(PushSubscribeScreen pushSubscribeScreen, HttpClient task) {
        parent = pushSubscribeScreen;
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.cancel();
    }
}
