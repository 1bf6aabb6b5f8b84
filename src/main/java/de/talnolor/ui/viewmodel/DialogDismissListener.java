/*
 * Negative-button handler for the legal notice dialog. A click dismisses the dialog whatever the
 * button index.
 */
package de.talnolor.ui.viewmodel;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final AppInfoViewModel viewModel;

    DialogDismissListener(AppInfoViewModel model) {
        this.viewModel = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
