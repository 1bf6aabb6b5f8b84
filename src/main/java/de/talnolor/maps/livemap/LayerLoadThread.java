/*
 * Background thread that works out which tile layers to show for the current zoom and selection,
 * then hands the result to LayerApplyRunnable on the main thread. Items are grouped by their Haiti
 * reference id, and each group collects the Haiti keys of its enabled items. Sources that are no
 * longer selected get an empty id set here, off the main thread. Runs are serialized on the class
 * object, and a run interrupted during collection stops before it touches any source.
 */
package de.talnolor.maps.livemap;

import android.os.Handler;
import android.os.Looper;

import de.talnolor.maps.pojo.QuickSelectionGroup;
import de.talnolor.maps.pojo.QuickSelectionItem;
import de.talnolor.maps.reachability.HaitiTileSource;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

class LayerLoadThread extends Thread {
	final MapRefreshScheduler manager;

	LayerLoadThread(MapRefreshScheduler scheduler) {
		super();
		this.manager = scheduler;
	}

	@Override
	public void run() {
		// Returns at once while the scheduler is paused, so no layers are computed and nothing is
		// posted.
		if (!this.manager.active) {
			return;
		}

		// Locking on the class object serializes all instances, so an older and a newer run never
		// clear sources or post results at the same time.
		synchronized (this.getClass()) {
			// first (interruptable part): collect the layers to be shown
			Map<String, HaitiLayerConfig> loadLayers = new HashMap<>();
			for (QuickSelectionGroup group : this.manager.config.getMobilityMap().getQuickSelectionGroup()) {
				for (QuickSelectionItem item : group.getQuickSelectionItem()) {
					if (item.getHaitiRef() == null || item.getLayerRef() == null) {
						continue;
					}
					// Drops items whose max zoom is below the current zoom; with max 14 the item
					// is dropped at zoom 15 and kept at zoom 14.
					if (item.getHaitiRef().getMaxZoomlevel() != null &&
							item.getHaitiRef().getMaxZoomlevel() < this.manager.selectionManager.getZoomLevel()) {
						continue;
					}
					if (!this.manager.selectionManager.isItemEnabled(item)) {
						continue;
					}
					HaitiLayerConfig layerConfig = loadLayers.get(item.getHaitiRef().getId());
					if (layerConfig == null) {
						layerConfig = new HaitiLayerConfig(this.manager,
								new HashSet<String>(),
								item.getHaitiRef());
					}
					layerConfig.keys.add(item.getLayerRef().getHaitiKey());
					loadLayers.put(item.getHaitiRef().getId(), layerConfig);
				}
			}

			// a newer load has been started
			if (this.isInterrupted()) {
				// LoadRestartRunnable interrupts the previous thread when it starts a new one, so
				// the older run stops here and posts nothing.
				return;
			}

			// clear layers that are no longer selected
			for (Map.Entry<String, HaitiTileSource> entry : this.manager.haitiSources.entrySet()) {
				if (!loadLayers.containsKey(entry.getKey())) {
					entry.getValue().setLayerIds(new HashSet<String>());
				}
			}

			// apply new ones and new set
			new Handler(Looper.getMainLooper()).post(new LayerApplyRunnable(this, loadLayers));
		}
	}

}
