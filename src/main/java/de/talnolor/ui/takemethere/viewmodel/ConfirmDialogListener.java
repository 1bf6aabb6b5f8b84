/*
 * Positive-button handler for the yes/no dialog built in TakeMeThereItemEditActions: it dismisses
 * the dialog first, then runs the supplied follow-up action.
 */
package de.talnolor.ui.takemethere.viewmodel;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final TakeMeThereItemEditActions owner;
	final Runnable onConfirm;

	ConfirmDialogListener(TakeMeThereItemEditActions owner, Runnable onConfirm) {
		this.owner = owner;
		this.onConfirm = onConfirm;
	}

	@Override
	public void onClick(DialogInterface dlg, int which) {
		dlg.dismiss();

		onConfirm.run();
	}
}
