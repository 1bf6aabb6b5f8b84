/*
 * Handles the yes answer of the unsaved-changes dialog. It discards the pending choice by
 * restoring the confirmed avatar, then navigates back without asking again.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener{
    final SaveConfirmScreen screen;

    ConfirmDialogListener(SaveConfirmScreen saveConfirmScreen) {
        this.screen = saveConfirmScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        screen.fragment.viewModel.cancelSelection();
        screen.navigateBack();
    }
}
