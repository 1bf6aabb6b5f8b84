/*
 * Confirms the category dialog by passing the last tapped item to its callback, or null if no item
 * was tapped.
 */
package de.talnolor.ui.feedback;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {

    final SingleChoiceDialog dialog;

    PositiveClickListener(SingleChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.callback.onSelected(dialog.selectedItem);
    }
}
