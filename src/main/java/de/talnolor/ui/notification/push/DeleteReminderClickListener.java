package de.talnolor.ui.notification.push;

import android.view.View;

class DeleteReminderClickListener implements View.OnClickListener
{
    final ReminderSettingsScreen screen;

    DeleteReminderClickListener(ReminderSettingsScreen screen)
    {
        super();
        this.screen = screen;
    }

    @Override
    public void onClick(View v)
    {
        // The reminder is removed while this screen is still active; only then is the screen left.
        screen.deleteReminder();
        screen.goBack();
    }
}
