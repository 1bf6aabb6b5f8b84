/*
 * Maps the tapped dialog row to the matching entry of the values array, stores that value on the
 * owning button and updates its summary.
 */
package de.talnolor.ui.adapter;

import android.content.DialogInterface;

class SelectionDialogListener implements DialogInterface.OnClickListener {

    final SelectionButton owner;

    SelectionDialogListener(SelectionButton owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.setSelectedValue(owner.context.getResources().getIntArray(owner.valuesResId)[which]);
        owner.updateSummary();
    }
}
