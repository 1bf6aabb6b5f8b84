/*
 * Feeds a date chosen in DatePickerFragment back into DateTimePickerDialog as its new selection;
 * the departure flag passed with it is ignored.
 */
package de.talnolor.ui.screens;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.main.JourneyCallback;

class DateSelectionListener implements JourneyCallback {
    final DateTimePickerDialog pickerDialog;

    DateSelectionListener(DateTimePickerDialog dateTimePickerDialog) {
        this.pickerDialog = dateTimePickerDialog;
    }

    @Override
    public void onJourneySelected(TalnolorDateTime date, boolean isDeparture) {
        // A null date leaves the selection unchanged.
        if (date != null) {
            this.pickerDialog.setSelectedDate(date);
        }
    }
}
