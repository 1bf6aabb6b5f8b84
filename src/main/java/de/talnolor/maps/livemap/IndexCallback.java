/*
 * Receives marker vectors from the MapItemLoader built in LoadRestartRunnable and hands each one
 * to the main thread, where IndexUpdateRunnable replaces the scheduler's marker layer; clear does
 * nothing.
 */
package de.talnolor.maps.livemap;

import android.os.Handler;
import android.os.Looper;

import de.talnolor.maps.MapMarker;
import de.talnolor.maps.hint.OverlayItems;

import java.util.Vector;

class IndexCallback implements OverlayItems {
	final MapRefreshScheduler manager;

	IndexCallback(MapRefreshScheduler scheduler) {
		this.manager = scheduler;
	}

	@Override
	public void setItems(Vector<MapMarker> items) {
		new Handler(Looper.getMainLooper()).post(new IndexUpdateRunnable(this, items));
	}

	@Override
	public void clear() {
	}
}
