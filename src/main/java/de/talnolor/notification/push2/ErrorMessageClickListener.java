/*
 * Handles the back button of the dialog shown by ErrorMessageRunnable by passing the task's
 * listener screen to the fragment stack manager's replaceFragment.
 */
package de.talnolor.notification.push2;

import android.content.DialogInterface;

class ErrorMessageClickListener implements DialogInterface.OnClickListener {

	final ErrorMessageRunnable dialog;
	
	ErrorMessageClickListener(ErrorMessageRunnable dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		this.dialog.task.app.getFragmentStackManager().replaceFragment(this.dialog.task.listener, null, null, 12);
	}

}
