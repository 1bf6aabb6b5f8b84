/*
 * Handles the time picker's OK button by copying the picker's hour and minute into the fragment's
 * time, reporting it through the JourneyCallback, and pushing the caller back at position 9.
 */
package de.talnolor.ui.screens;

import android.content.DialogInterface;

import java.util.Calendar;

class TimePickerOkListener implements DialogInterface.OnClickListener
{
    final TimePickerFragment owner;

    TimePickerOkListener(TimePickerFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.timePicker.clearFocus();
        // Only hour and minute are written. The date part comes from the copied reference time, or
        // from a new instance if a quick button replaced it.
        owner.time.setField(Calendar.HOUR_OF_DAY, owner.timePicker.getCurrentHour()).setField(Calendar.MINUTE,
                owner.timePicker.getCurrentMinute());
        owner.callback.onJourneySelected(owner.time, owner.departure);
        owner.talnolorContext.getFragmentStackManager().pushFragmentAt(owner.caller, owner.caller, 9);
    }
}
