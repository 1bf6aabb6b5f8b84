/*
 * Runs on the main thread to build and show the opt-in dialog for the task's current activity.
 */
package de.talnolor.app.startup2;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.android.sbahnberlin.R;

class OptInDialogRunnable implements Runnable {
    final OptInDialogTask task;

    OptInDialogRunnable(OptInDialogTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AppCompatActivity activity = task.getActivity();
        if (activity != null) {
            /* create a new instance of the opt-in dialog */
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle(R.string.haf_optin_title)
                    .create();

            // The view needs the created dialog so that its accept listener can dismiss it.
            dialog.setView(task.createDialogView(activity, dialog));
            dialog.show();
        }
    }
}
