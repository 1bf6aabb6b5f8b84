/*
 * Neutral button handler of the storage permission dialog that calls
 * DataErrorTask.onStorageGranted with the activity, which opens the app settings and shows the
 * dialog again.
 */
package de.talnolor.app.startup2;

import android.app.Activity;
import android.content.DialogInterface;

class DataErrorNeutralListener implements DialogInterface.OnClickListener {
    final DataErrorRunnable owner;
    final Activity activity;

    DataErrorNeutralListener(DataErrorRunnable owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.onStorageGranted(activity);
    }
}
