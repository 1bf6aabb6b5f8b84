/*
 * Runnable that only requests a garbage collection from the runtime when it is run.
 */
package de.talnolor.maps.view;

class GcRunnable implements Runnable {

	final MapView view;

	GcRunnable(MapView view) {
		this.view = view;
	}

	@Override
	public void run() {
		System.gc();
	}

}
