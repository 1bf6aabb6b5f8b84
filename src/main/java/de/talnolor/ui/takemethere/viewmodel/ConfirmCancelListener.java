package de.talnolor.ui.takemethere.viewmodel;

import android.content.DialogInterface;

/**
 * "Leave" button of the cancel dialog: closes the dialog, then runs the leaving action.
 */
class ConfirmCancelListener implements DialogInterface.OnClickListener {
	final KidsItemEditActions owner;
	final Runnable onConfirm;

	ConfirmCancelListener(KidsItemEditActions owner, Runnable onConfirm) {
		this.owner = owner;
		this.onConfirm = onConfirm;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		onConfirm.run();
	}
}
