/*
 * Permission callback for the content dialog: the AR activity is started from the dialog's context
 * only when every requested permission was granted, and any denial leaves nothing to do.
 */
package de.talnolor.maps.view;

import de.talnolor.app.permission.PermissionCallback2;
import de.talnolor.app.permission.PermissionCheckResultMap;
import de.talnolor.fragments.WebUtils;

class DialogResultListener implements PermissionCallback2 {

	final DefaultMapContentDialog dialog;

	DialogResultListener(DefaultMapContentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResult(PermissionCheckResultMap permissionCheckResultMap) {
		if (permissionCheckResultMap.allGranted()) {
			WebUtils.startArActivity(dialog.getContext());
		}
	}
}
