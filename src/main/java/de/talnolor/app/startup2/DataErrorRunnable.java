/*
 * Builds and shows the non-cancelable storage permission dialog for DataErrorTask on the main
 * thread. The positive button gets a RequestTask built from this runnable, the negative button
 * calls handleOffline, and the neutral button opens the app settings and shows the dialog again.
 */
package de.talnolor.app.startup2;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.android.sbahnberlin.R;

class DataErrorRunnable implements Runnable {
    final DataErrorTask owner;

    DataErrorRunnable(DataErrorTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppCompatActivity activity = owner.getActivity();
        // Without an activity no dialog is shown, and this runnable does not continue the startup.
        if (activity != null) {
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setMessage(R.string.haf_permission_external_storage_plandata_dialog)
                    .setPositiveButton(R.string.haf_ok, new RequestTask(this))
                    .setNegativeButton(R.string.haf_cancel, new DataErrorNegativeListener(this))
                    .setNeutralButton(
                            R.string.haf_permission_external_storage_snackbar_action,
                            new DataErrorNeutralListener(this, activity)
                    ).show();
        }
    }
}
