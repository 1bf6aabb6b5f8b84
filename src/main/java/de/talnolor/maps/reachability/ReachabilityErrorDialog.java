/*
 * Runnable that shows an alert with the reachability-not-available message and a single OK button
 * with no click handler, so OK only dismisses the dialog. It is built on the controller's context,
 * which must be able to show a dialog.
 */
package de.talnolor.maps.reachability;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;

/**
 * Simple dialog to inform the user if no reachability data is available.
 */
class ReachabilityErrorDialog implements Runnable {

    final ReachabilityLayer controller;

    ReachabilityErrorDialog(ReachabilityLayer controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(controller.context)
                .setMessage(R.string.haf_map_reachability_not_available_error)
                .setPositiveButton(R.string.haf_ok, null)
                .show();
    }
}
