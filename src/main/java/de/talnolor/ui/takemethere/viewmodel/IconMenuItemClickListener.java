/*
 * Maps each entry of the popup icon menu to the matching action on TakeMeThereItemEditActions and
 * records through TrackingManager which kind of icon change was chosen.
 */
package de.talnolor.ui.takemethere.viewmodel;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

/**
 * Dispatches tap-events on the selectImage menu to the correct target function.
 */
class IconMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
	final TakeMeThereItemEditActions owner;

	IconMenuItemClickListener(TakeMeThereItemEditActions owner) {
		this.owner = owner;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		String type;
		if (item.getItemId() == R.id.menu_takemethere_icon) {
			type = "icon";
			owner.openImageEditor();
		} else if (item.getItemId() == R.id.menu_takemethere_camera) {
			type = "camera";
			owner.showImageSelector();
		} else if (item.getItemId() == R.id.menu_takemethere_gallery) {
			type = "album";
			owner.openIconPicker();
		} else if (item.getItemId() == R.id.menu_takemethere_initials) {
			type = "initials";
			owner.openInitialsEditor();
		} else {
			// Unknown entries return false, so the menu treats the click as unhandled and no
			// tracking event is sent; only handled entries report true.
			return false;
		}

		TrackingManager.trackEvent("takemethere-icon-changed", new TrackingParam("type", type));
		return true;
	}
}
