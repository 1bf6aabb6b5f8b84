/*
 * Opens the system settings screen for this app when clicked, using the fragment's current
 * context.
 */
package de.talnolor.location.departure;

import android.view.View;

import de.talnolor.utils.ContextUtils;

class ShowHelpClickListener implements View.OnClickListener {

	ShowHelpClickListener(StationTableRequestFragment fragment) {
		this.fragment = fragment;
	}

	final StationTableRequestFragment fragment;

	@Override
	public void onClick(View v) {
		ContextUtils.openAppSettings(fragment.getContext());
	}
}
