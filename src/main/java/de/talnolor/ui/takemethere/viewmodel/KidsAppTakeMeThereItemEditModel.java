/*
 * Edit model variant that preselects an icon for items without one. It also tracks whether the
 * item's location equals the user's current location and exposes that as isCurrentLocation for
 * binding.
 */
package de.talnolor.ui.takemethere.viewmodel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.Location2;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.data.location.TakeMeThereManager;
import de.talnolor.utils.TakeMeThereIcons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KidsAppTakeMeThereItemEditModel extends TakeMeThereItemEditModel {
	@Nullable
	private Location2 currentLocation;
	private boolean atCurrentLocation;

	public KidsAppTakeMeThereItemEditModel(@NonNull Context context, @NonNull TakeMeThereItem item) {
		super(item, new TakeMeThereIcons(context));
		currentLocation = null;

		// preselect an icon if the item has none
		if (iconProvider.getItemIcon(item) == null) {
			// setImagePath marks the model as changed, so a preselected icon counts as an edit.
			selectFirstUnusedName();
		}
	}

	private void selectFirstUnusedName() {
		TakeMeThereManager manager = TakeMeThereManager.getInstance();
		// Arrays.asList returns a fixed-size list whose remove would throw, hence the ArrayList
		// copy. For example, ids [a, b, c] with stored keys b and c leave [a], and a is chosen.
		List<String> freeIcons = new ArrayList<>(Arrays.asList(iconProvider.getIconIds()));

		for (int i = 0; i < manager.getCount(); i++) {
			TakeMeThereItem currentItem = manager.getItemAt(i);
			if (currentItem != null && currentItem.getKey() != null) {
				freeIcons.remove(currentItem.getKey());
			}
		}

		if (!freeIcons.isEmpty()) {
			setImagePath(freeIcons.get(0));
		}
	}

	public boolean isCurrentLocation() {
		return atCurrentLocation;
	}

	@Override
	protected void setLocation(@NonNull Location2 location) {
		super.setLocation(location);
		updateCurrentLocationFlag();
	}

	public void setCurrentLocation(@NonNull Location2 location) {
		currentLocation = location;
		// An item without a location adopts the current one; setLocation then recomputes the flag
		// itself.
		if (item.getLocation() == null) {
			setLocation(location);
		} else {
			updateCurrentLocationFlag();
		}
	}

	private void updateCurrentLocationFlag() {
		this.atCurrentLocation = currentLocation != null && currentLocation.equals(item.getLocation());
		notifyPropertyChanged(19);
	}
}
