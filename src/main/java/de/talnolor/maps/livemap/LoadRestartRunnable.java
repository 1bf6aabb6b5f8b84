package de.talnolor.maps.livemap;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.maps.hint.MapItemLoader;

class LoadRestartRunnable implements Runnable {
	final MapRefreshScheduler manager;

	LoadRestartRunnable(MapRefreshScheduler scheduler) {
		this.manager = scheduler;
	}

	@Override
	public void run() {
		// start layer load runnable
		if (this.manager.loadThread != null) {
			// The old thread skips its apply step only if it has not yet reached its interrupt
			// check.
			this.manager.loadThread.interrupt();
		}
		this.manager.loadThread = new LayerLoadThread(this.manager);
		this.manager.loadThread.start();

		// start poi request
		if (this.manager.itemLoader != null) {
			this.manager.itemLoader.interrupt();
		}
		this.manager.itemLoader = new MapItemLoader(
				this.manager.host.getContext(),
				new IndexCallback(this.manager),
				this.manager.config,
				this.manager.layerFilter);
		// The loading hint is posted only when prepareRequests returns true.
		if (this.manager.itemLoader.prepareRequests()) {
			this.manager.mapScreen.postHint(R.string.haf_map_notification_loading, this.manager.itemLoader);
		}

		// Clearing pendingLoad marks this restart as done.
		this.manager.pendingLoad = null;
	}
}
