/*
 * Handles the positive button of DateTimePickerDialog. It logs the acceptance, merges the time
 * picker into the dialog's selected date, reports that date and the departure flag to the dialog's
 * callback, and then returns to the result target.
 */
package de.talnolor.ui.screens;

import android.content.DialogInterface;

import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MINUTE;

class AcceptClickListener implements DialogInterface.OnClickListener {
    final DateTimePickerDialog pickerDialog;

    AcceptClickListener(DateTimePickerDialog dateTimePickerDialog) {
        this.pickerDialog = dateTimePickerDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        TrackingManager.trackEvent("datetimepicker-changed", new TrackingParam("type", "accepted"));
        // Clearing focus commits a value that is still being typed into the picker, so the reads
        // below see it.
        this.pickerDialog.timePicker.clearFocus();
        this.pickerDialog.selectedDate.setField(HOUR_OF_DAY, this.pickerDialog.timePicker.getCurrentHour().intValue()).setField(MINUTE, this.pickerDialog.timePicker.getCurrentMinute().intValue());
        this.pickerDialog.dateCallback.onJourneySelected(this.pickerDialog.selectedDate, this.pickerDialog.isDeparture);
        this.pickerDialog.talnolorContext.getFragmentStackManager().pushFragmentAt(this.pickerDialog.resultTarget, this.pickerDialog.resultTarget, 9);
    }
}
