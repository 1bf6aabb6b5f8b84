package de.talnolor.ui.takemethere.viewmodel;

import android.content.DialogInterface;

/**
 * Runs the given action after the delete confirmation dialog is confirmed.
 */
class KidsDeleteConfirmListener implements DialogInterface.OnClickListener {
	final KidsItemEditActions owner;
	final Runnable onConfirm;

	KidsDeleteConfirmListener(KidsItemEditActions owner, Runnable onConfirm) {
		this.owner = owner;
		this.onConfirm = onConfirm;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before onConfirm runs, so it is closed before the action
		// navigates back.
		dialog.dismiss();

		onConfirm.run();
	}
}
