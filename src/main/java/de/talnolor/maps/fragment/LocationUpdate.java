/*
 * Runnable that applies a stored camera position to the fragment's map view, then clears the
 * fragment's pendingCameraUpdate; with no map view it does nothing and the pending update stays
 * set.
 */
package de.talnolor.maps.fragment;

import de.talnolor.maps.target.config.MapConfigLayer;

class LocationUpdate implements Runnable {

    final MapFragment view;
    final MapConfigLayer position;

    LocationUpdate(MapFragment view, MapConfigLayer position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        if(view.mapView != null) {
            // A negative zoom leaves the current zoom unchanged.
            if (position.getZoom() >= 0) {
                view.mapView.getMapController().setZoom((int) position.getZoom());
            }
            view.camera.moveCamera(position.getLocation(), false);
            // Tilt is passed along with the bearing only when the position has a bearing;
            // otherwise only the bearing value is applied.
            if (position.hasBearing()) {
                view.mapView.getMapController().setRotation(position.getBearing(), position.getTilt());
            } else {
                view.mapView.getMapController().setRotation(position.getBearing());
            }
            view.pendingCameraUpdate = null;
        }
    }

}
