/*
 * Main-thread step run when a sync finishes: closes the progress dialog, then resets the page's
 * push state.
 */
package de.talnolor.ui.planner.details;

class FinishProgressRunnable implements Runnable {
    final ProgressCallback parent;

    FinishProgressRunnable(ProgressCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.progressDialog.dismiss();
        parent.owner.resetPushState();
    }
}
