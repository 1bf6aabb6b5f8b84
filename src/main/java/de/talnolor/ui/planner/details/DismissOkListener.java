/*
 * The OK button closes the dialog and then returns the options editor to its parent screen; unlike
 * the search button, it does not save options first.
 */
package de.talnolor.ui.planner.details;

import android.content.DialogInterface;

class DismissOkListener implements DialogInterface.OnClickListener {
    final OptionsEditDialog owner;

    DismissOkListener(OptionsEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.returnToParent();
    }
}
