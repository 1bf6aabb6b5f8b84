/*
 * Wraps a result callback and marks ACCESS_FINE_LOCATION granted in the result map, changing that
 * map in place before passing it on.
 */
package de.talnolor.app.permission;

import android.Manifest;

class LocationGrantCallback implements PermissionCallback2 {

	final LocationContactsChecker owner;
	final PermissionCallback2 callback;

	LocationGrantCallback(LocationContactsChecker owner, PermissionCallback2 callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResult(PermissionCheckResultMap results) {
		results.put(Manifest.permission.ACCESS_FINE_LOCATION, true);
		callback.onResult(results);
	}
}
