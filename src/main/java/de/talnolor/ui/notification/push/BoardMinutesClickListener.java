/*
 * Stores the minute value picked in the board-minutes dialog on the reminder settings screen, then
 * refreshes that screen's summaries.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;

import de.talnolor.android.sbahnberlin.R;

class BoardMinutesClickListener implements DialogInterface.OnClickListener
{
    final ReminderBoardClickListener listener;

    BoardMinutesClickListener(ReminderBoardClickListener reminderBoardClickListener)
    {
        super();
        this.listener = reminderBoardClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int item)
    {
        // The clicked row index reads straight into this array, so row 0 gives values[0]. The
        // dialog rows must follow the array's order.
        int values[] = listener.screen.getContext().getResources().getIntArray(R.array.haf_push_reminder_time_board_minutes);
        listener.screen.setBoardMinutes(values[item]);
        listener.screen.updateSummaries();
    }
}
