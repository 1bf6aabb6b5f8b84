/*
 * Runs on the main thread after MapStackCheckRunnable's delay. It builds a map screen named
 * homescreen for the map view, stores it on the view before showMap is called, and centers it on
 * the view's location when one is known.
 */
package de.talnolor.home.view;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.view2.MapOptions;

/**
 * Creates the home screen map and shows it.
 */
class CreateHomeMapRunnable implements Runnable {

    final MapStackCheckRunnable task;

    CreateHomeMapRunnable(MapStackCheckRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        BasicMapScreen mapScreen = new BasicMapScreen("homescreen", task.mapView.app, null);
        mapScreen.refreshMap();
        // Preview taps open a full map only when a mobilitymap or livemap stack is configured;
        // otherwise the listener ignores them.
        mapScreen.setPreviewClickListener(task.hasMapStack() ? new MapOpenClickListener(task.mapView) : new NoOpClickListener(task.mapView));
        task.mapView.mapScreen = mapScreen;

        task.mapView.showMap();
        // A known location is shown as a single point at zoom 15; with no location no command is
        // sent to the map.
        if (task.mapView.location != null) {
            MapOptions mapOptions = new MapOptions()
                    .setPoints(new GeoPoint[]{task.mapView.location})
                    .setZoom(15.0F);
            mapScreen.executeCommand(mapOptions);
        }
    }
}
