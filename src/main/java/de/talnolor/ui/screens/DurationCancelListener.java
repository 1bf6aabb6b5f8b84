/*
 * Returns to the result target when the duration dialog is cancelled, without notifying the
 * DurationListener, so no duration is delivered.
 */
package de.talnolor.ui.screens;

import android.content.DialogInterface;

class DurationCancelListener implements DialogInterface.OnCancelListener {
    final DurationPickerDialog pickerDialog;

    DurationCancelListener(DurationPickerDialog durationPickerDialog) {
        this.pickerDialog = durationPickerDialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.pickerDialog.returnToTarget();
    }
}
