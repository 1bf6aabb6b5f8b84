/*
 * Handles the OK button of the date picker. It copies the picker's year, month and day into the
 * fragment's own date and passes that object and the departure flag to the JourneyCallback before
 * returning to the caller.
 */
package de.talnolor.ui.screens;

import android.content.DialogInterface;

import java.util.Calendar;

import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

class DatePickerOkListener implements DialogInterface.OnClickListener
{
    final DatePickerFragment owner;

    DatePickerOkListener(DatePickerFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        TrackingManager.trackEvent("datepicker-changed", new TrackingParam("type", "accepted"));
        owner.datePicker.clearFocus();
        // Only year, month and day are overwritten, so the time of day from the reference date is
        // kept. getMonth() is 0-based, the same as Calendar.MONTH.
        owner.date.setField(Calendar.YEAR, owner.datePicker.getYear())
                .setField(Calendar.MONTH, owner.datePicker.getMonth())
                .setField(Calendar.DATE, owner.datePicker.getDayOfMonth());
        owner.callback.onJourneySelected(owner.date, owner.departure);
        owner.notifyResult();
    }
}
