package de.talnolor.ui.screens;

import android.view.View;

import de.talnolor.data.TalnolorDateTime;

class TimeNowListener implements View.OnClickListener
{
    final TimePickerFragment owner;

    TimeNowListener(TimePickerFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // Replaces time with a new TalnolorDateTime, so the date from the reference time is dropped
        // as well.
        owner.time = new TalnolorDateTime();
        owner.updatePickerTime();
    }
}
