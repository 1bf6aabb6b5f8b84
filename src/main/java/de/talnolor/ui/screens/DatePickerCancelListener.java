/*
 * Handles the Cancel button of the date picker dialog by recording a "cancelled" tracking event
 * and then letting the owning DatePickerFragment hand control back to its caller.
 */
package de.talnolor.ui.screens;

import android.content.DialogInterface;

import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

class DatePickerCancelListener implements DialogInterface.OnClickListener
{
    final DatePickerFragment owner;

    DatePickerCancelListener(DatePickerFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        TrackingManager.trackEvent("datepicker-changed", new TrackingParam("type", "cancelled"));
        owner.notifyResult();
    }
}
