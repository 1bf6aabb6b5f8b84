/*
 * Shows a cancelable loading dialog for a notification fragment; cancelling it calls the given
 * listener.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;

class ShowProgressRunnable implements Runnable {
    final BaseNotificationFragment owner;
    final DialogInterface.OnCancelListener listener;

    ShowProgressRunnable(BaseNotificationFragment owner, DialogInterface.OnCancelListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
        builder.setCancelable(true)
                .setOnCancelListener(listener);
        // show() builds and displays the dialog, then its content is swapped for the loading
        // layout; the dialog goes into the owner's shared dialog field.
        owner.dialog = builder.show();
        owner.dialog.setContentView(R.layout.haf_load_view);
    }
}
