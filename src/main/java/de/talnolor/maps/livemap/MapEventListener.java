/*
 * Connects the map screen and selection manager to the refresh scheduler. Viewport and mode
 * changes update the selection state and schedule a refresh. Location changes check whether any
 * enabled layer is visible at the current zoom and show a zoom hint if none is. Pause and resume
 * detach and re-attach the listeners and tile sources and interrupt loads that are running.
 */
package de.talnolor.maps.livemap;

import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.maps.hint.ModeListener;
import de.talnolor.maps.location.MapSelectionListener;
import de.talnolor.maps.location.NoOpMapListener;
import de.talnolor.maps.pojo.QuickSelectionGroup;
import de.talnolor.maps.pojo.QuickSelectionItem;
import de.talnolor.maps.reachability.HaitiTileSource;
import de.talnolor.maps.target.LifecycleState;
import de.talnolor.maps.target.LifecycleTarget;
import de.talnolor.maps.target.LocationTarget;
import de.talnolor.maps.target.ViewportTarget;

class MapEventListener extends NoOpMapListener implements ModeListener, MapSelectionListener {
	final MapRefreshScheduler manager;

	MapEventListener(MapRefreshScheduler scheduler) {
		super();
		this.manager = scheduler;
	}

	@Override
	public void onMapMode(@NonNull ViewportTarget target) {
		super.onMapMode(target);
		// The zoom is truncated to an int, so 13.9 becomes 13, and the zoom checks in this package
		// compare against that value.
		this.manager.selectionManager.setZoomLevel((int) target.getZoom());
		this.manager.selectionManager.setPositions(target.getPoints());
		// Zoom and positions are set before the refresh is scheduled, so the next load reads the
		// new viewport.
		this.manager.scheduleRefresh();
	}

	@Override
	public void onMapChanged(@NonNull LocationTarget target) {
		super.onMapChanged(target);
		boolean available = false;
		boolean visible = false;
		for (QuickSelectionGroup group : this.manager.config.getMobilityMap().getQuickSelectionGroup()) {
			for (QuickSelectionItem item : group.getQuickSelectionItem()) {
				// An item counts as available when it is enabled and its layer has a nonzero
				// product mask or a non-empty POI category.
				available |= item.getLayerRef() != null &&
						this.manager.selectionManager.isItemEnabled(item) &&
						((item.getLayerRef().getProductMask() != null &&
								item.getLayerRef().getProductMask() != 0) ||
								(item.getLayerRef().getPoiCategory() != null &&
								!item.getLayerRef().getPoiCategory().isEmpty()));
				if (item.getLayerRef() != null && this.manager.selectionManager.isItemEnabled(item)) {
					// An enabled layer counts as visible without a min zoom, or when its min zoom
					// is at most the current zoom; with min 12, it is hidden at zoom 11 and
					// visible at zoom 12.
					visible |= item.getLayerRef().getMinZoomlevel() == null ||
						 item.getLayerRef().getMinZoomlevel() <= this.manager.selectionManager.getZoomLevel();
				}
			}
		}
		// The two flags are collected over all items independently. The hint appears only when at
		// least one item has content and no enabled layer is visible at this zoom.
		if (available && !visible) {
			this.manager.mapScreen.showNotificationHint(R.string.haf_map_notification_zoom_to_select);
		}
	}

	@Override
	public void onSelected(LifecycleTarget target) {
		if (target.getEvent() == LifecycleState.PAUSE) {
			// Clearing active makes LayerLoadThread return early and OverlayProvider report no
			// hints.
			this.manager.active = false;
			// cleanup
			for (HaitiTileSource layer : this.manager.haitiSources.values()) {
				this.manager.mapScreen.removeMapListener(layer);
			}
			// The same listener is registered on both the screen and the selection manager, so it
			// is removed from both here and added back to both on resume.
			this.manager.mapScreen.removeMapChangeListener(this.manager.listener);
			this.manager.selectionManager.removeListener(this.manager.listener);
			if (this.manager.refreshThread != null) {
				this.manager.refreshThread.interrupt();
			}
			if (this.manager.itemLoader != null) {
				this.manager.itemLoader.interrupt();
			}
		} else if (target.getEvent() == LifecycleState.RESUME) {
			this.manager.active = true;
			// re-add
			this.manager.selectionManager.addListener(this.manager.listener);
			this.manager.mapScreen.addMapChangeListener(this.manager.listener);
			for (HaitiTileSource layer : this.manager.haitiSources.values()) {
				this.manager.mapScreen.addMapListener(layer);
			}
		}
	}

	@Override
	public void onMapModeChanged(String mode) {
		this.manager.scheduleRefresh();
	}
}
