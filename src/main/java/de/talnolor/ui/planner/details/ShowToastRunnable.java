/*
 * Main-thread step for a sync error: closes the progress dialog, then shows the error message as a
 * short toast on the page's context.
 */
package de.talnolor.ui.planner.details;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    final String message;

    final ProgressCallback parent;

    ShowToastRunnable(ProgressCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        parent.progressDialog.dismiss();
        Toast.makeText(parent.owner.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
