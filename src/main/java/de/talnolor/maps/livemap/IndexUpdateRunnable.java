/*
 * Runs on the main thread to swap the scheduler's marker layer. It removes the previous layer from
 * the map, then either adds a marker group built from a copy of the vector or sets the layer to
 * null when the vector is null.
 */
package de.talnolor.maps.livemap;

import de.talnolor.maps.MapMarker;

import java.util.Vector;

class IndexUpdateRunnable implements Runnable {

	final IndexCallback callback;
	final Vector vector;

	IndexUpdateRunnable(IndexCallback cb, Vector v) {
		this.callback = cb;
		this.vector = v;
	}

	@Override
	public void run() {
		if (this.callback.manager.mapLayer != null) {
			this.callback.manager.mapScreen.removeOverlayItemFromMap(this.callback.manager.mapLayer);
		}
		if (this.vector != null) {
			this.callback.manager.mapLayer =
					this.callback.manager.mapScreen.addMarkerGroup(new Vector<MapMarker>(this.vector));
		} else {
			this.callback.manager.mapLayer = null;
		}
	}
}
