package de.talnolor.home.view;

import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.utils.ContextUtils;

/**
 * Builds the home module's preview map off the UI thread, then shows it on the main thread.
 */
class MapScreenLoader implements Runnable {
    final HomeModuleMapView view;

    MapScreenLoader(HomeModuleMapView view) {
        this.view = view;
    }

    @Override
    public void run() {
        BasicMapScreen mapScreen = new BasicMapScreen("preview", view.app, null);
        // Initialises the map here in the background thread.
        mapScreen.refreshMap();
        view.mapScreen = mapScreen;
        ContextUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                view.showMap();
            }
        });
    }
}
