/*
 * Handles the remind-later button: keeps the prompt enabled and schedules it again a configured
 * number of days from today.
 */
package de.talnolor.app.startup2;

import android.content.DialogInterface;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.TalnolorDateTime;

class RatingRemindListener implements DialogInterface.OnClickListener {
    final RatingDialogRunnable runnable;

    RatingRemindListener(RatingDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses day arithmetic on days since 1980: today's day 15000 plus 7 configured days gives
        // day 15007.
        TalnolorDateTime nextVisibility = TalnolorDateTime.fromDayNumber(
                new TalnolorDateTime().getDaysSince1980() + AppConfig2.getInstance3().getRatingReminderDaysLater());

        runnable.task.storeRatingSchedule(true, nextVisibility);
        dialog.dismiss();
    }
}
