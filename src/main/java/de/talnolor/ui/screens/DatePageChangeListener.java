/*
 * Keeps the dialog's selected date in step with the pager. Each newly selected page becomes the
 * selection, and the earlier and later buttons are enabled only where a neighbouring page exists.
 */
package de.talnolor.ui.screens;

import android.support.v4.view.ViewPager;

import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MINUTE;

class DatePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final DateTimePickerDialog pickerDialog;

    DatePageChangeListener(DateTimePickerDialog dateTimePickerDialog) {
        this.pickerDialog = dateTimePickerDialog;
    }

    @Override
    public void onPageSelected(int i) {
        super.onPageSelected(i);
        // getDateForPosition returns a fresh object, so setting the picker's hour and minute on it
        // leaves the adapter untouched.
        this.pickerDialog.setSelectedDate(this.pickerDialog.pagerAdapter.getDateForPosition(i).setField(HOUR_OF_DAY, this.pickerDialog.timePicker.getCurrentHour().intValue()).setField(MINUTE, this.pickerDialog.timePicker.getCurrentMinute().intValue()));
        this.pickerDialog.earlierButton.setEnabled(i > 0);
        this.pickerDialog.laterButton.setEnabled(i < this.pickerDialog.pagerAdapter.getCount() - 1);
    }
}
