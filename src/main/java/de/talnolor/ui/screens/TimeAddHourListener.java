package de.talnolor.ui.screens;

import android.view.View;

import de.talnolor.data.TalnolorDateTime;

class TimeAddHourListener implements View.OnClickListener
{
    final TimePickerFragment owner;

    TimeAddHourListener(TimePickerFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.time = new TalnolorDateTime();
        // Counts from a new TalnolorDateTime, not from the picked time. 1000*60*60 = 3600000 ms, or
        // one hour, which can move the date to the next day.
        owner.time.setMillis(owner.time.getMillis() + 1000 * 60 * 60);
        owner.updatePickerTime();
    }
}
