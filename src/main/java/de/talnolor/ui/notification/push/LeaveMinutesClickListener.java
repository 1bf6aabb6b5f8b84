/*
 * Stores the minute value picked in the leave-minutes dialog on the reminder settings screen and
 * refreshes the summaries shown there.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;

import de.talnolor.android.sbahnberlin.R;

class LeaveMinutesClickListener implements DialogInterface.OnClickListener
{
    final LeaveTimeClickListener listener;

    LeaveMinutesClickListener(LeaveTimeClickListener leaveTimeClickListener)
    {
        super();
        this.listener = leaveTimeClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int item)
    {
        // LeaveTimeClickListener passes this same array to showOptionsDialog, so the clicked row
        // index picks the matching value.
        int values[] = listener.screen.getContext().getResources().getIntArray(R.array.haf_push_reminder_time_leave_minutes);
        listener.screen.setLeaveMinutes(values[item]);
        listener.screen.updateSummaries();
    }
}
