/*
 * Applies the tile-layer configurations collected by LayerLoadThread on the main thread. For each
 * key it reuses the scheduler's HaitiTileSource or creates one, sets its layer ids, stores it and
 * registers it as a map listener.
 */
package de.talnolor.maps.livemap;

import de.talnolor.maps.reachability.HaitiTileSource;

import java.util.Map;
import java.util.Set;

class LayerApplyRunnable implements Runnable {
	final LayerLoadThread loader;
	final Map layers;

	LayerApplyRunnable(LayerLoadThread loadThread, Map mapToApply) {
		this.loader = loadThread;
		this.layers = mapToApply;
	}

	@Override
	public void run() {
		// The map is raw, so these casts depend on LayerLoadThread putting String keys and
		// HaitiLayerConfig values into it.
		for (Map.Entry entry : (Set<Map.Entry>) this.layers.entrySet()) {
			HaitiTileSource layer = this.loader.manager.haitiSources.get(entry.getKey());
			if (layer == null) {
				layer = new HaitiTileSource(this.loader.manager.app.getContext(),
						((HaitiLayerConfig) entry.getValue()).layer,
						this.loader.manager.mapScreen);
			}
			layer.setLayerIds(((HaitiLayerConfig) entry.getValue()).keys);
			this.loader.manager.haitiSources.put((String) entry.getKey(), layer);
			this.loader.manager.mapScreen.addMapListener(layer);
		}
	}
}
