/*
 * Runs on the main thread after MapScreenEventListener.addMarker and re-registers an
 * AbstractMapLayer with the map view.
 */
package de.talnolor.maps.screen;

import de.talnolor.maps.hint.AbstractMapLayer;

class MapStateUpdateRunnable implements Runnable {
    final MapScreenEventListener listener;
    final AbstractMapLayer location;

    MapStateUpdateRunnable(MapScreenEventListener mapScreenEventListener, AbstractMapLayer location) {
        this.listener = mapScreenEventListener;
        this.location = location;
    }

    @Override
    public void run() {
        // Does nothing once the screen is no longer added.
        if (listener.screen.isAdded()) {
            // Only a layer that is already registered is removed and added again; an unregistered
            // layer stays unregistered.
            if (listener.screen.mapView.hasMapListener(location)) {
                listener.screen.mapView.removeMapListener(location);
                listener.screen.mapView.addMapListener(location);
            }
        }
    }
}
