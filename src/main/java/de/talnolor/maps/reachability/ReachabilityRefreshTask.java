/*
 * Updates the map once new data exists. It removes the old tile provider when one is given, adds
 * the layer's calcTask unless the layer is cancelled, and fits the map to the bbox when one is
 * set.
 */
package de.talnolor.maps.reachability;

import de.talnolor.maps.view2.MapOptions;

/**
 * Runnable to refresh the overlay after new data is available.
 */
class ReachabilityRefreshTask implements Runnable {

    final ReachabilityLayer controller;
    final ReachabilityTileProvider update;

    ReachabilityRefreshTask(ReachabilityLayer controller, ReachabilityTileProvider update) {
        this.controller = controller;
        this.update = update;
    }

    @Override
    public void run() {
        if (update != null) {
            controller.screen.removeMapListener(update);
        }
        if (!controller.cancelled) {
            controller.screen.addMapListener(controller.calcTask);
        }
        if (controller.bbox != null) {
            controller.screen.executeCommand(new MapOptions().setPoints(controller.bbox));
        }
    }
}
