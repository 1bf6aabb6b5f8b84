/*
 * Builds and shows the rating dialog on the main thread, with the title and message formatted
 * around the app name and with no, remind-later and yes buttons.
 */
package de.talnolor.app.startup2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;

class RatingDialogRunnable implements Runnable {
    final RatingPromptTask task;

    RatingDialogRunnable(RatingPromptTask task) {
        this.task = task;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void run() {
        Activity activity = task.getActivity();
        if (activity == null) {
            return;
        }

        // The buttons record the user's choice, and the dismiss listener then continues the
        // sequence, so startup goes on however the dialog closes, including by the back key.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.haf_rate_app_title, activity.getString(R.string.haf_app_name)))
                .setMessage(activity.getString(R.string.haf_rate_app_message, activity.getString(R.string.haf_app_name)))
                .setNegativeButton(R.string.haf_rate_app_no, new RatingNoListener(this))
                .setNeutralButton(R.string.haf_rate_app_remind, new RatingRemindListener(this))
                .setPositiveButton(R.string.haf_rate_app_yes, new RatingYesListener(this))
                .setOnDismissListener(new RatingDismissListener(this))
                .show();
    }
}
