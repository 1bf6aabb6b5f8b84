package de.talnolor.maps.livemap;

import de.talnolor.maps.location.MapSelectionListener;
import de.talnolor.maps.target.LifecycleTarget;

/**
 * Listens to lifecycle updates of the map screen, used to invoke a reloading.
 */
class MapLayerListener implements MapSelectionListener {
	/**
	 * The map layer controller for which to reload.
	 */
	final MapLayerController controller;

	/**
	 * Creates a map listener object with the given controller as target.
	 *
	 * @param controller The controller object for which to invoke reloading.
	 */
	MapLayerListener(MapLayerController controller) {
		this.controller = controller;
	}

	/**
	 * React to selection state changes. Will trigger the layer to be refreshed.
	 */
	@Override
	public void onSelected(LifecycleTarget target) {
		// Refreshes on every lifecycle event, pause as well as resume, since the event is not
		// checked.
		this.controller.refresh();
	}
}
