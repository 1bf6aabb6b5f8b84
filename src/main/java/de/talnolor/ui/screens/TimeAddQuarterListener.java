package de.talnolor.ui.screens;

import android.view.View;

import de.talnolor.data.TalnolorDateTime;

class TimeAddQuarterListener implements View.OnClickListener
{
    final TimePickerFragment owner;

    TimeAddQuarterListener(TimePickerFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.time = new TalnolorDateTime();
        // Counts from a new TalnolorDateTime, not from the picked time. 1000*60*15 = 900000 ms, or 15
        // minutes, which can move the date to the next day.
        owner.time.setMillis(owner.time.getMillis() + 1000 * 60 * 15);
        owner.updatePickerTime();
    }

}
