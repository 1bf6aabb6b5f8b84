/*
 * Shared by both radio buttons of DateTimePickerDialog. After either one is clicked, isDeparture
 * is taken from the departure button's checked state.
 */
package de.talnolor.ui.screens;

import android.view.View;

class RadioClickListener implements View.OnClickListener {
    final DateTimePickerDialog pickerDialog;

    RadioClickListener(DateTimePickerDialog dateTimePickerDialog) {
        this.pickerDialog = dateTimePickerDialog;
    }

    @Override
    public void onClick(View view) {
        this.pickerDialog.isDeparture = this.pickerDialog.radioDeparture.isChecked();
    }
}
