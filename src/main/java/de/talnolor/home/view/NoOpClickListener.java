/*
 * Given by CreateHomeMapRunnable to the map preview when no map stack is configured, so taps on
 * the preview open nothing.
 */
package de.talnolor.home.view;

import android.view.View;

/**
 * A click listener that does nothing.
 */
class NoOpClickListener implements View.OnClickListener {

    final HomeModuleMapView mapView;

    NoOpClickListener(HomeModuleMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onClick(View v) {
    }
}
