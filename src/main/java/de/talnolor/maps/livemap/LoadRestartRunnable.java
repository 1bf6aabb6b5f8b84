/*
 * Restarts both data loads for the scheduler. It interrupts and replaces the layer load thread,
 * then interrupts and replaces the item loader, and posts a loading hint only when prepareRequests
 * returns true. Setting scheduledTask to null at the end marks that no restart is pending.
 */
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
		if (this.manager.refreshThread != null) {
			this.manager.refreshThread.interrupt();
		}
		this.manager.refreshThread = new LayerLoadThread(this.manager);
		this.manager.refreshThread.start();

		// start poi request
		if (this.manager.itemLoader != null) {
			this.manager.itemLoader.interrupt();
		}
		this.manager.itemLoader = new MapItemLoader(
				this.manager.app.getContext(),
				new IndexCallback(this.manager),
				this.manager.config,
				this.manager.selectionManager);
		if (this.manager.itemLoader.prepareRequests()) {
			this.manager.mapScreen.postHint(R.string.haf_map_notification_loading, this.manager.itemLoader);
		}

		this.manager.scheduledTask = null;
	}
}
