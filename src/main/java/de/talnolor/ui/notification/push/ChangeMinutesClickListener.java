/*
 * Stores the minute value picked in the change-minutes dialog on the reminder settings screen and
 * refreshes the summaries shown there.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;

import de.talnolor.android.sbahnberlin.R;

class ChangeMinutesClickListener implements DialogInterface.OnClickListener
{
    final ChangeTimeClickListener listener;

    ChangeMinutesClickListener(ChangeTimeClickListener changeTimeClickListener)
    {
        super();
        this.listener = changeTimeClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int item)
    {
        // ChangeTimeClickListener passes this same array to showOptionsDialog, so the clicked row
        // index picks the matching value.
        int values[] = listener.screen.getContext().getResources().getIntArray(R.array.haf_push_reminder_time_change_minutes);
        listener.screen.setChangeMinutes(values[item]);
        listener.screen.updateSummaries();
    }
}
