/*
 * Steps the date pager one day forward with animation, which updates the selection through
 * DatePageChangeListener.
 */
package de.talnolor.ui.screens;

import android.view.View;

class LaterClickListener implements View.OnClickListener {
    final DateTimePickerDialog pickerDialog;

    LaterClickListener(DateTimePickerDialog dateTimePickerDialog) {
        this.pickerDialog = dateTimePickerDialog;
    }

    @Override
    public void onClick(View v) {
        int currentPage = this.pickerDialog.datePager.getCurrentItem();
        // The last page is getCount() - 1, which is 1460, so the pager does not move beyond it.
        if (currentPage < this.pickerDialog.pagerAdapter.getCount() - 1) {
            this.pickerDialog.datePager.setCurrentItem(currentPage + 1, true);
        }
    }
}
