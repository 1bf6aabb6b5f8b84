/*
 * Steps the date pager one day back with animation; the page change then updates the selection
 * through DatePageChangeListener.
 */
package de.talnolor.ui.screens;

import android.view.View;

class EarlierClickListener implements View.OnClickListener {
    final DateTimePickerDialog pickerDialog;

    EarlierClickListener(DateTimePickerDialog dateTimePickerDialog) {
        this.pickerDialog = dateTimePickerDialog;
    }

    @Override
    public void onClick(View v) {
        int currentPage = this.pickerDialog.datePager.getCurrentItem();
        // Page 0 is the first day, so the pager does not move from there.
        if (currentPage > 0) {
            this.pickerDialog.datePager.setCurrentItem(currentPage - 1, true);
        }
    }
}
