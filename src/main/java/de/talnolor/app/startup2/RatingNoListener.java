/*
 * Handles the no button: turns the rating prompt off and clears any reminder date, then closes the
 * dialog.
 */
package de.talnolor.app.startup2;

import android.content.DialogInterface;

class RatingNoListener implements DialogInterface.OnClickListener {
    final RatingDialogRunnable runnable;

    RatingNoListener(RatingDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Skipped when the activity is gone; the dialog still closes.
        if (runnable.task.getActivity() != null ) {
            runnable.task.storeRatingSchedule(false, null);
        }

        dialog.dismiss();
    }
}
