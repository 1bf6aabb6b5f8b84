/*
 * Supplies the map settings tabs for the scheduler. It returns a single POI filter tab while the
 * scheduler is active and the config enables the settings screen or the button bar shortcut, and
 * an empty list otherwise.
 */
package de.talnolor.maps.livemap;

import de.talnolor.maps.hint.HintSource;
import de.talnolor.maps.screen.MapPoiFilterTab;
import de.talnolor.maps.screen.MapSettingsTab;

import java.util.ArrayList;
import java.util.List;

class OverlayProvider implements HintSource {
	final MapRefreshScheduler manager;

	OverlayProvider(MapRefreshScheduler scheduler) {
		this.manager = scheduler;
	}

	@Override
	public List<MapSettingsTab> getHints() {
		List<MapSettingsTab> items = new ArrayList<>();
		if (!this.hasHints() || !(this.manager.config.isSettingsScreenEnabled() || this.manager.config.isSettingsButtonBarShortcut())) {
			return items;
		}
		items.add(new MapPoiFilterTab(this.manager.app, this.manager.mapScreen, this.manager.config, this.manager.selectionManager));
		return items;
	}

	@Override
	public boolean hasHints() {
		return this.manager.active;
	}
}
