/*
 * Shows the kids variant of the location rationale dialog, built on the context of the given
 * LocationRationale. It is a Runnable so the caller can post it to the main thread, and its
 * dismiss listener reads this runnable's callback to answer true.
 */
package de.talnolor.app.permission;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;

class KidsLocationRationaleRunnable implements Runnable {
    final LocationRationale rationale;
    final RationaleCallback callback;

    KidsLocationRationaleRunnable(LocationRationale rationale, RationaleCallback callback) {
        this.rationale = rationale;
        this.callback = callback;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(rationale.context)
            .setTitle(R.string.haf_permission_location_rationale_title)
            .setMessage(R.string.haf_kids_location_permission)
            .setPositiveButton(R.string.haf_ok, null)
            .setOnDismissListener(new KidsLocationDismissListener(this))
            .show();
    }
}
