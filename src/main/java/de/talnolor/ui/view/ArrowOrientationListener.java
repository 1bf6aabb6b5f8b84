/*
 * Passes orientation sensor updates to an arrow view as its orientation, using the second value
 * only, and stops the view's sensor once the view is no longer shown.
 */
package de.talnolor.ui.view;

import de.talnolor.location2.OrientationListener;

class ArrowOrientationListener implements OrientationListener {
    final ArrowView view;

    ArrowOrientationListener(ArrowView view) {
        this.view = view;
    }

    @Override
    public void onOrientationChanged(float value, float orientation) {
        // stop the sensor if no longer visible
        if (!view.isShown()) {
            view.stopSensor();
        }

        view.setOrientation(orientation);
    }
}
