/*
 * Opens the board-reminder options dialog of the reminder screen, with labels from the board
 * minutes array and a BoardMinutesClickListener built over this listener for the chosen row.
 */
package de.talnolor.ui.notification.push;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;

class ReminderBoardClickListener implements View.OnClickListener {
    final ReminderSettingsScreen screen;

    ReminderBoardClickListener(ReminderSettingsScreen reminderSettingsScreen) {
        screen = reminderSettingsScreen;
    }

    @Override
    public void onClick(View v) {
        screen.showOptionsDialog(R.array.haf_push_reminder_time_board_minutes,
                R.string.haf_push_reminder_board,
                new BoardMinutesClickListener(this));
    }
}
