/*
 * On a click, opens the change-minutes options dialog with the change-minutes array and title. A
 * ChangeMinutesClickListener writes the chosen value back to the same screen.
 */
package de.talnolor.ui.notification.push;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;

class ChangeTimeClickListener implements View.OnClickListener
{
    final ReminderSettingsScreen screen;

    ChangeTimeClickListener(ReminderSettingsScreen screen)
    {
        super();
        this.screen = screen;
    }

    @Override
    public void onClick(View v)
    {
        screen.showOptionsDialog(R.array.haf_push_reminder_time_change_minutes, R.string.haf_push_reminder_change, new ChangeMinutesClickListener(this));
    }
}
