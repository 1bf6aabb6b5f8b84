/*
 * Handles the yes button: opens the app's store page by package name when an activity exists, then
 * disables further prompts and closes the dialog.
 */
package de.talnolor.app.startup2;

import android.app.Activity;
import android.content.DialogInterface;

import de.talnolor.utils.ContextUtils;

class RatingYesListener implements DialogInterface.OnClickListener {
    final RatingDialogRunnable runnable;

    RatingYesListener(RatingDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity = runnable.task.getActivity();

        if (activity != null) {
            ContextUtils.openInPlayStore(activity, activity.getPackageName());
        }

        // Stored even without an activity, so the prompt is not shown again.
        runnable.task.storeRatingSchedule(false, null);
        dialog.dismiss();
    }
}
