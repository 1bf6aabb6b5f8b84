/*
 * Snackbar action shown when a permission is not granted; tapping it opens the app's system
 * settings page through ContextUtils.
 */
package de.talnolor.ui.takemethere.viewmodel;

import android.view.View;

import de.talnolor.utils.ContextUtils;

class PermissionSettingsListener implements View.OnClickListener {
	final TakeMeThereItemEditActions owner;

	PermissionSettingsListener(TakeMeThereItemEditActions owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ContextUtils.openAppSettings(owner.appContext.getContext());
	}
}
