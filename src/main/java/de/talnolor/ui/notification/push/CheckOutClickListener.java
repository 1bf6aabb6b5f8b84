/*
 * When its view is clicked, opens the check-out minutes options dialog. A
 * CheckOutMinutesClickListener stores the picked value on the same reminder settings screen.
 */
package de.talnolor.ui.notification.push;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;

class CheckOutClickListener implements View.OnClickListener
{
    final ReminderSettingsScreen screen;

    CheckOutClickListener(ReminderSettingsScreen screen)
    {
        super();
        this.screen = screen;
    }

    @Override
    public void onClick(View v)
    {
        screen.showOptionsDialog(
                R.array.haf_push_reminder_time_check_out_minutes,
                R.string.haf_push_reminder_check_out,
                new CheckOutMinutesClickListener(this));
    }
}
