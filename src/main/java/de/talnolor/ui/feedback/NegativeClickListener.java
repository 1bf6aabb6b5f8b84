/*
 * Handler for the category dialog's negative button; nothing is passed to the callback, so the
 * category shown before stays as it was while AlertDialog closes itself.
 */
package de.talnolor.ui.feedback;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {

    final SingleChoiceDialog dialog;

    NegativeClickListener(SingleChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CategoryCallback callback = dialog.callback;
    }
}
