/*
 * On a click, has the reminder settings screen save its reminder and then navigate back.
 */
package de.talnolor.ui.notification.push;

import android.view.View;

class ResetClickListener implements View.OnClickListener
{
    final ReminderSettingsScreen screen;

    ResetClickListener(ReminderSettingsScreen screen)
    {
        super();
        this.screen = screen;
    }

    @Override
    public void onClick(View v)
    {
        screen.saveReminder();
        screen.goBack();
    }
}
