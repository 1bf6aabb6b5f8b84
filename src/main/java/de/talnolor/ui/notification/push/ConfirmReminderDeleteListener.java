/*
 * Runs on confirming the reminder delete dialog. It tracks the event with the reminder's alert
 * type, then has the fragment's subscription list delete that reminder.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;

import de.talnolor.utils.TrackingUtils;

class ConfirmReminderDeleteListener implements DialogInterface.OnClickListener
{
    final ConfirmReminderDeleteDialog dialog;

    ConfirmReminderDeleteListener(ConfirmReminderDeleteDialog confirmReminderDeleteDialog)
    {
        super();
        this.dialog = confirmReminderDeleteDialog;
    }

    @Override
    public void onClick(DialogInterface dialog2, int id)
    {
        TrackingUtils.trackAlarm(4, dialog.reminder.getAlertType());
        dialog.fragment.subscriptionList.deleteReminder(dialog.reminder);
    }
}
