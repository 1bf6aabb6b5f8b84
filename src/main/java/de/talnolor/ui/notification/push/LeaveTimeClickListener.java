/*
 * On a click, opens the leave-minutes options dialog. A LeaveMinutesClickListener writes the
 * chosen value back to the same reminder settings screen.
 */
package de.talnolor.ui.notification.push;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;

class LeaveTimeClickListener implements View.OnClickListener
{
    final ReminderSettingsScreen screen;

    LeaveTimeClickListener(ReminderSettingsScreen screen)
    {
        super();
        this.screen = screen;
    }

    @Override
    public void onClick(View v)
    {
        screen.showOptionsDialog(
                R.array.haf_push_reminder_time_leave_minutes,
                R.string.haf_push_reminder_leave,
                new LeaveMinutesClickListener(this));
    }
}
