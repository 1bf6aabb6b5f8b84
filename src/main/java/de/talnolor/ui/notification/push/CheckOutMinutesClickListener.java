/*
 * Stores the minute value picked in the check-out dialog on the reminder settings screen and
 * refreshes the summaries shown there.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;

import de.talnolor.android.sbahnberlin.R;

class CheckOutMinutesClickListener implements DialogInterface.OnClickListener
{
    final CheckOutClickListener listener;

    CheckOutMinutesClickListener(CheckOutClickListener checkOutClickListener)
    {
        super();
        this.listener = checkOutClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int item)
    {
        // CheckOutClickListener hands this same array to showOptionsDialog, so the clicked row
        // index selects the matching value.
        int values[] = listener.screen.getContext().getResources().getIntArray(R.array.haf_push_reminder_time_check_out_minutes);
        listener.screen.setCheckOutMinutes(values[item]);
        listener.screen.updateSummaries();
    }
}
