/*
 * Navigation-menu counterpart of IconMenuItemClickListener for the kids bottom sheet: it offers
 * the preset icon, camera and gallery entries but no initials entry.
 */
package de.talnolor.ui.takemethere.viewmodel;

import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

/**
 * Dispatches tap-events on the selectImage menu to the correct target function.
 */
class KidsIconMenuListener implements NavigationView.OnNavigationItemSelectedListener {
	final KidsItemEditActions owner;

	KidsIconMenuListener(KidsItemEditActions owner) {
		this.owner = owner;
	}

	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {
		String type;
		if (item.getItemId() == R.id.kidsapp_action_choose_icon) {
			type = "icon";
			owner.openImageEditor();
		} else if (item.getItemId() == R.id.kidsapp_action_camera) {
			type = "camera";
			owner.showImageSelector();
		} else if (item.getItemId() == R.id.kidsapp_action_gallery) {
			type = "album";
			owner.openIconPicker();
		} else {
			// Unknown entries are reported as unhandled and produce no tracking event.
			return false;
		}

		// The event name matches the one in IconMenuItemClickListener, so both menus report into
		// the same tracking event.
		TrackingManager.trackEvent("takemethere-icon-changed", new TrackingParam("type", type));
		return true;
	}
}
