/*
 * Reports acceptance on every dismissal of the camera and location rationale dialog, whichever way
 * it closed, so PermissionRequester goes on to request.
 */
package de.talnolor.app.permission;

import android.content.DialogInterface;

class RationaleDismissListener implements DialogInterface.OnDismissListener {

	final CameraLocationRationale owner;
	final RationaleCallback callback;

	RationaleDismissListener(CameraLocationRationale owner, RationaleCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		callback.onRationaleResult(true);
	}
}
