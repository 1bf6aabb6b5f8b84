package de.talnolor.home.view;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.ContextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Creates the home screen map after a delay of one second.
 */
class MapStackCheckRunnable implements Runnable {

    final HomeModuleMapView mapView;

    MapStackCheckRunnable(HomeModuleMapView mapView) {
        this.mapView = mapView;
    }

    /**
     * @return True if the navigation stacks contain a map
     */
    final boolean hasMapStack() {
        // Checks the same stack names as MapOpenClickListener, so the open listener is only used
        // when it can open something.
        List navStack = Arrays.asList(mapView.app.getContext().getResources().getStringArray(R.array.haf_nav_stacknames));
        return navStack.contains("livemap") || navStack.contains("mobilitymap");
    }

    @Override
    public void run() {
        try {
            // Waits one second before creating the map; an interrupt just ends the wait early.
            Thread.sleep(1000);

        } catch (InterruptedException e) {
        }

        // Create the map screen on the main thread
        ContextUtils.runOnMainThread(new CreateHomeMapRunnable(this));
    }
}
