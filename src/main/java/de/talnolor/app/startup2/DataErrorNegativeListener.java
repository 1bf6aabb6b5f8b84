/*
 * Negative button handler of the storage permission dialog; it passes control to
 * DataErrorTask.handleOffline, which shuts down or continues.
 */
package de.talnolor.app.startup2;

import android.content.DialogInterface;

class DataErrorNegativeListener implements DialogInterface.OnClickListener {
    final DataErrorRunnable owner;

    DataErrorNegativeListener(DataErrorRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.handleOffline();
    }
}
