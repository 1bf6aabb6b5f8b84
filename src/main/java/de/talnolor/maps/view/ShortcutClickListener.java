/*
 * Click handler that only records a tracking event for a quick filter press; the checked change
 * itself is handled by ShortcutCheckListener.
 */
package de.talnolor.maps.view;

import android.view.View;

import de.talnolor.tracking.TrackingManager;

class ShortcutClickListener implements View.OnClickListener {

	final MobilityMapShortcutView view;

	ShortcutClickListener(MobilityMapShortcutView view) {
		this.view = view;
	}

	@Override
	public void onClick(View view) {
		TrackingManager.trackEvent("mobilitymap-quickfilter-pressed");
	}
}
