/*
 * Draws the take-me-there items as journey markers on a map screen when the config enables them. A
 * MapLayerListener registered in the constructor calls refresh on each lifecycle event. Refresh
 * removes the layer drawn last and builds a new one from the manager's current items, so at most
 * one layer from this controller stays on the map.
 */
package de.talnolor.maps.livemap;

import android.support.annotation.NonNull;

import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.data.location.TakeMeThereManager;
import de.talnolor.maps.hint.AbstractMapLayer;
import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.screen.BasicMapScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * TakeMeThere layer controller for drawing the markers on the map
 */
public class MapLayerController {
	private final BasicMapScreen screen;
	private final MapConfig source;
	private AbstractMapLayer layer;

	public MapLayerController(@NonNull MapConfig config, @NonNull BasicMapScreen screen) {
		this.source = config;
		this.screen = screen;
		// When the config disables the feature, no listener is added and the screen does not
		// trigger refresh.
		if (this.isEnabled()) {
			this.screen.addMapEventListener(new MapLayerListener(MapLayerController.this));
		}
	}

	private boolean isEnabled() {
		return this.source.isShowTakeMeThere();
	}

	private AbstractMapLayer buildLayer() {
		TakeMeThereManager manager = TakeMeThereManager.getInstance();
		List<TakeMeThereItem> items = new ArrayList<>();
		// Copies the items by index from the singleton manager; with zero items an empty list is
		// passed to addJourneyMarkers.
		for (int i = 0; i < manager.getCount(); i++) {
			items.add(manager.getItemAt(i));
		}
		return this.screen.addJourneyMarkers(items);
	}

	final void refresh() {
		if (this.layer != null) {
			this.screen.removeOverlayItemFromMap(this.layer);
		}
		this.layer = this.buildLayer();
	}
}
