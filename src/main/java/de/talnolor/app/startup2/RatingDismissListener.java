/*
 * Continues the rating task's sequence once the rating dialog is dismissed, whichever way it was
 * closed.
 */
package de.talnolor.app.startup2;

import android.content.DialogInterface;

class RatingDismissListener implements DialogInterface.OnDismissListener {
    final RatingDialogRunnable runnable;

    RatingDismissListener(RatingDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        runnable.task.execute();
    }
}
