/*
 * Edit model that mirrors the edited item as a marker on an optional map screen. Every setter that
 * can change the marker's position or icon, and onShow, rebuild the overlay after the base class
 * has updated the item.
 */
package de.talnolor.ui.takemethere.viewmodel;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import de.talnolor.data.Location2;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.maps.hint.AbstractMapLayer;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.utils.TakeMeThereIcons;

import java.util.ArrayList;
import java.util.List;

public class MapTakeMeThereItemEditModel extends TakeMeThereItemEditModel {
	private final BasicMapScreen mapScreen;
	private AbstractMapLayer mapOverlay;

	public MapTakeMeThereItemEditModel(@NonNull TakeMeThereItem item, @Nullable BasicMapScreen mapScreen, TakeMeThereIcons iconProvider) {
		super(item, iconProvider);
		this.mapScreen = mapScreen;

		// The map is optional; without it every overlay refresh returns early.
		if (mapScreen != null) {
			// disable the map's click listener
			mapScreen.setPreviewClickListener((View.OnClickListener) null);
		}

		// The base constructor calls none of the overridden setters, so this is the first point
		// where a marker can be drawn, after mapScreen is assigned.
		refreshMapOverlay();
	}

	private void refreshMapOverlay() {
		if (mapScreen == null || item.getLocation() == null) {
			return;
		}

		// The previous overlay is removed first so the map carries at most one marker for this
		// item.
		if (mapOverlay != null) {
			mapScreen.removeOverlayItemFromMap(mapOverlay);
		}

		List<TakeMeThereItem> list = new ArrayList<>();
		list.add(item);
		mapOverlay = mapScreen.addJourneyMarkers(list);
		mapScreen.showOverlayItem(mapOverlay);
	}

	@Override
	public void onShow() {
		super.onShow();

		// we may need to refresh the icon
		refreshMapOverlay();
	}

	@Override
	protected void setLocation(@NonNull Location2 location) {
		super.setLocation(location);

		// refresh in map
		refreshMapOverlay();
	}

	@Override
	protected void setInitials(@NonNull String initials) {
		super.setInitials(initials);

		// refresh in map
		refreshMapOverlay();
	}

	@Override
	protected void setImage(@NonNull Bitmap bitmap) {
		super.setImage(bitmap);

		// refresh in map
		refreshMapOverlay();
	}

	@Override
	protected void setImagePath(@NonNull String name) {
		super.setImagePath(name);

		// refresh in map
		refreshMapOverlay();
	}
}
