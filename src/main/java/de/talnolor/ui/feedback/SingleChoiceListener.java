/*
 * Records the tapped item's text as the dialog's selection; a single-choice list does not close
 * the dialog, so the user still has to press a button.
 */
package de.talnolor.ui.feedback;

import android.content.DialogInterface;

class SingleChoiceListener implements DialogInterface.OnClickListener {

    final SingleChoiceDialog dialog;

    SingleChoiceListener(SingleChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The cast requires items to hold Strings; any other CharSequence type throws
        // ClassCastException.
        dialog.selectedItem = (String) dialog.items[i];
    }
}
