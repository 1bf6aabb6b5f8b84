/*
 * Listener that stores each new fix in its LocationOverlay, runs any pending action and redraws
 * the map; errors and resets are ignored.
 */
package de.talnolor.maps.overlays;

import de.talnolor.location2.LocationError;
import de.talnolor.location2.LocationFix;
import de.talnolor.location2.LocationListener2;

class LocationCallback implements LocationListener2 {
	final LocationOverlay overlay;

	LocationCallback(LocationOverlay locationOverlay) {
		overlay = locationOverlay;
	}

	@Override
	public void onLocationError(LocationError locationError) {
	}

	@Override
	public void onLocationChanged(LocationFix locationFix) {
		overlay.location = locationFix.getLocation();
		// The action is cleared right after it runs, so it fires only once, on the next fix.
		if (overlay.pendingAction != null) {
			overlay.pendingAction.run();
			overlay.pendingAction = null;
		}
		overlay.mapView.invalidate();
	}

	@Override
	public void onReset() {
	}
}
