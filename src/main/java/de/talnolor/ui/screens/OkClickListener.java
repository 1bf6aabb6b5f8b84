/*
 * Positive button of DurationPickerDialog. It reads the selected minutes from the pickers and
 * delivers them, and the delivery also returns to the result target.
 */
package de.talnolor.ui.screens;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
    final DurationPickerDialog pickerDialog;

    OkClickListener(DurationPickerDialog durationPickerDialog) {
        this.pickerDialog = durationPickerDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.pickerDialog.deliverResult(this.pickerDialog.getSelectedDuration());
    }
}
