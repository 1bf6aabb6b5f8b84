/*
 * Reset button of DurationPickerDialog. It delivers a duration of 0 whatever the pickers show,
 * then returns to the result target.
 */
package de.talnolor.ui.screens;

import android.content.DialogInterface;

class ResetClickListener2 implements DialogInterface.OnClickListener {
    final DurationPickerDialog pickerDialog;

    ResetClickListener2(DurationPickerDialog durationPickerDialog) {
        this.pickerDialog = durationPickerDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.pickerDialog.deliverResult(0);
    }
}
