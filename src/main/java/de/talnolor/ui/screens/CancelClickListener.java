/*
 * Handles the negative button of DateTimePickerDialog by logging the cancellation and returning to
 * the result target. The date callback is not called, so the selection is discarded.
 */
package de.talnolor.ui.screens;

import android.content.DialogInterface;

import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

class CancelClickListener implements DialogInterface.OnClickListener {
    final DateTimePickerDialog pickerDialog;

    CancelClickListener(DateTimePickerDialog dateTimePickerDialog) {
        this.pickerDialog = dateTimePickerDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        TrackingManager.trackEvent("datetimepicker-changed", new TrackingParam("type", "cancelled"));
        // This is the same navigation call as the accept path, passing resultTarget twice.
        this.pickerDialog.talnolorContext.getFragmentStackManager().pushFragmentAt(this.pickerDialog.resultTarget, this.pickerDialog.resultTarget, 9);
    }
}
