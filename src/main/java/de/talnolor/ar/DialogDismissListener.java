/*
 * Handles the cancel button of the departures error dialog by only dismissing it, so the
 * departures view stays hidden.
 */
package de.talnolor.ar;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final DeparturesLoadTask task;

    DialogDismissListener(DeparturesLoadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
