/*
 * Builds and shows the standard location rationale dialog from the rationale's context and is
 * meant to run on the main thread. Any dismissal reaches LocationDismissListener, which reads this
 * runnable's callback and answers true.
 */
package de.talnolor.app.permission;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;

class LocationRationaleRunnable implements Runnable {
    final LocationPermissionRationale rationale;
    final RationaleCallback callback;

    LocationRationaleRunnable(LocationPermissionRationale rationale, RationaleCallback callback) {
        this.rationale = rationale;
        this.callback = callback;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(rationale.context)
            .setTitle(R.string.haf_permission_location_rationale_title)
            .setMessage(R.string.haf_permission_location_rationale)
            .setPositiveButton(R.string.haf_ok, null)
            .setOnDismissListener(new LocationDismissListener(this))
            .show();
    }
}
