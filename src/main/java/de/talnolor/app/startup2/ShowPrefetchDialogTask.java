/*
 * Runnable posted by LocationPrefetchTask to the main thread that shows the task's progress dialog
 * and stores it in the task's progressDialog field, where the task can reach it later.
 */
package de.talnolor.app.startup2;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;

class ShowPrefetchDialogTask implements Runnable {

    final Activity activity;
    final LocationPrefetchTask prefetchTask;

    ShowPrefetchDialogTask(LocationPrefetchTask prefetchTask, Activity activity) {
        this.prefetchTask = prefetchTask;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Not cancelable, so back presses and outside touches do not close it; dismissal goes
        // through ChainDismissListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.haf_history_update_title))
                .setMessage(R.string.haf_history_update_text)
                .setCancelable(false)
                .setOnDismissListener(new ChainDismissListener(this));
        prefetchTask.progressDialog = builder.create();
        prefetchTask.progressDialog.show();
    }
}
