/*
 * Shows an alert dialog with the push error title, the given message and a back button that uses
 * ErrorDialogClickListener. PushRegistrationTask posts it to the main thread when a subscribe or
 * unsubscribe throws a CodedException, because Android dialogs must be built on the UI thread.
 */
package de.talnolor.notification.push2;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;

class ErrorDialogRunnable implements Runnable {

	final PushRegistrationTask task;
	final String message;
	
	ErrorDialogRunnable(PushRegistrationTask task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public void run() {
		// Here we can show a Dialog
		AlertDialog.Builder abonnieren = new AlertDialog.Builder(this.task.app.getContext());
		abonnieren.setMessage(this.message)
				.setTitle(task.app.getContext().getResources().getString(R.string.haf_error_push_title))
				.setNegativeButton(R.string.haf_back, new ErrorDialogClickListener(this));
		abonnieren.show();
	}

}
