package de.talnolor.ui.screens;

import android.view.View;

import java.util.Calendar;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.TalnolorDateTime;

/**
 * Quick action. It sets a fresh TalnolorDateTime plus minuteOffset, reports it and closes the picker.
 */
class ForwardClickListener implements View.OnClickListener {

    private int minuteOffset = 0;

    final DateTimePickerDialog pickerDialog;

    public ForwardClickListener(DateTimePickerDialog dateTimePickerDialog, int minuteOffset) {
        this.pickerDialog = dateTimePickerDialog;
        this.minuteOffset = minuteOffset;
    }

    @Override
    public void onClick(View view) {
        //Set the desired date
        TalnolorDateTime selectedJourneyDateTime = new TalnolorDateTime();
        selectedJourneyDateTime.setField(Calendar.MINUTE, selectedJourneyDateTime.getField(Calendar.MINUTE) + minuteOffset);
        pickerDialog.setSelectedDate(selectedJourneyDateTime);

        //Without an offset, the config decides whether the now mode is sent instead of the date
        if(minuteOffset == 0) {
            // In now mode the callback gets null instead of a date. Departure is then forced true
            // unless REQUEST_NOW_ENABLES_DEPARTURE is false.
            if (AppConfig2.getInstance3().getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
                pickerDialog.dateCallback.onJourneySelected(null,
                    (AppConfig2.getInstance3().getBoolean("REQUEST_NOW_ENABLES_DEPARTURE", true) || pickerDialog.isDeparture));
            }
            else
            {
                pickerDialog.dateCallback.onJourneySelected(selectedJourneyDateTime, pickerDialog.isDeparture);
            }
        }
        else
        {
            pickerDialog.dateCallback.onJourneySelected(selectedJourneyDateTime, pickerDialog.isDeparture);
        }

        //Finally, go back to the result target
        pickerDialog.talnolorContext.getFragmentStackManager().pushFragmentAt(pickerDialog.resultTarget, null, 9);
    }
}
