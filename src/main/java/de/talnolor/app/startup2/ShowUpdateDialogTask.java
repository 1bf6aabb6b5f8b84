/*
 * Runnable that HistorySyncTask runs on the main thread; it shows the history update dialog with a
 * cancel button and stores the dialog in the task's updateDialog field.
 */
package de.talnolor.app.startup2;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;

class ShowUpdateDialogTask implements Runnable {

    final HistorySyncTask syncTask;

    ShowUpdateDialogTask(HistorySyncTask syncTask) {
        this.syncTask = syncTask;
    }

    @Override
    public void run() {
        Activity activity = syncTask.getActivity();
        // With no activity no dialog appears, so neither the show listener nor the dismiss
        // listener runs.
        if (activity == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.haf_history_update_title))
                .setMessage(activity.getString(R.string.haf_history_update_text))
                .setNeutralButton(R.string.haf_cancel, new CancelSyncClickListener(this))
                .setOnDismissListener(new UpdateDialogDismissListener(this));
        syncTask.updateDialog = builder.create();
        // The show listener is set before show(), so it fires and starts the sync.
        syncTask.updateDialog.setOnShowListener(new UpdateDialogShowListener(this));
        syncTask.updateDialog.show();
    }

}
