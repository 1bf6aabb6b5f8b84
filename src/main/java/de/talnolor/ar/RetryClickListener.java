/*
 * Handles the retry button of the departures error dialog by passing the failed task's activity
 * and requested station to ARActivity.reloadDepartures.
 */
package de.talnolor.ar;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final DeparturesLoadTask task;

    RetryClickListener(DeparturesLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ARActivity.reloadDepartures(task.activity, task.request);
    }
}
