/*
 * Handles the back button of the deletion error dialog by walking up the listener chain to the
 * ticket list screen and asking the fragment stack manager to replace that screen, with code 9.
 */
package de.talnolor.ticketing.action.dialog;

import android.content.DialogInterface;

class ErrorDialogClickListener implements DialogInterface.OnClickListener {

    final ActionResultListener parent;

    ErrorDialogClickListener(ActionResultListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface pDialog, int pWhich) {
        this.parent.parent.parent.owner.talnolorContext.getFragmentStackManager().replaceFragment(this.parent.parent.parent.owner, null, null, 9);
    }
}
