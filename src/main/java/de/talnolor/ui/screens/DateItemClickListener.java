/*
 * Opens a DatePickerFragment when a date page in the picker's pager is tapped, seeded with that
 * page's day and the time picker's current time. The chosen date comes back through a
 * DateSelectionListener into the dialog.
 */
package de.talnolor.ui.screens;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.main.JourneyCallback;

import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MINUTE;

class DateItemClickListener implements View.OnClickListener {
    final DateTimePickerDialog pickerDialog;

    DateItemClickListener(DateTimePickerDialog dateTimePickerDialog) {
        this.pickerDialog = dateTimePickerDialog;
    }

    @Override
    public void onClick(View v) {
        // The tag is set by DatePagerAdapter.instantiateItem, and views without it are ignored.
        TalnolorDateTime date = (TalnolorDateTime) v.getTag(R.id.tag_date);
        if (date != null) {
            // This works on a copy, so the date stored in the page tag is not altered.
            TalnolorDateTime selectionDate = new TalnolorDateTime(date).setField(HOUR_OF_DAY, this.pickerDialog.timePicker.getCurrentHour().intValue()).setField(MINUTE, this.pickerDialog.timePicker.getCurrentMinute().intValue());
            JourneyCallback dateSelectionListener = new DateSelectionListener(this.pickerDialog);
            DatePickerFragment dateSelector = new DatePickerFragment(this.pickerDialog.talnolorContext, this.pickerDialog, dateSelectionListener, selectionDate, true);
            this.pickerDialog.talnolorContext.getFragmentStackManager().showDialog(dateSelector);
        }
    }
}
