/*
 * Reports acceptance to the rationale callback on every dismissal of the location, contacts and
 * storage rationale dialog, whatever closed it.
 */
package de.talnolor.app.permission;

import android.content.DialogInterface;

class LocationContactsStorageDismissListener implements DialogInterface.OnDismissListener {

	final LocationContactsStorageRationale owner;
	final RationaleCallback callback;

	LocationContactsStorageDismissListener(LocationContactsStorageRationale owner, RationaleCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		callback.onRationaleResult(true);
	}
}
