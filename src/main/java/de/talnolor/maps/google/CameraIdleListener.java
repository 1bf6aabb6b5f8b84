/*
 * When the camera comes to rest, it reads the Google map's camera position and hands it to the
 * fragment's paddingListener as a PointCamera. The PointCamera is built from the camera target,
 * the zoom and the visible bounds.
 */
package de.talnolor.maps.google;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.target.camera.PointCamera;
import de.talnolor.maps.view2.MapOptions;

class CameraIdleListener implements GoogleMap.OnCameraIdleListener {

    final GoogleMapFragment fragment;

    CameraIdleListener(GoogleMapFragment googleMapFragment) {
        this.fragment = googleMapFragment;
    }

    @Override
    public void onCameraIdle() {
        if (this.fragment.googleMap == null) {
            return;
        }
        CameraPosition cameraPosition = this.fragment.googleMap.getCameraPosition();
        // Both coordinates must be within 5 degrees of zero to skip. For example (3.0, 4.9) is
        // dropped, but (3.0, 52.5) is reported.
        if (Math.abs(cameraPosition.target.latitude) < 5.0d && Math.abs(cameraPosition.target.longitude) < 5.0d) {
            return; // skip positions near 0,0
        }
        if(this.fragment.paddingListener != null) {

            // The bearing goes into the minZoom slot and the tilt into maxZoom, so readers of
            // these options get them back through getMinZoom and getMaxZoom.
            PointCamera mapMode = new PointCamera(new GeoPoint(cameraPosition.target.latitude, cameraPosition.target.longitude),
                    new MapOptions().setZoom(cameraPosition.zoom).setMinZoom(cameraPosition.bearing).setMaxZoom
                            (cameraPosition.tilt).setPoints(this.fragment.getVisibleBounds()));
            this.fragment.paddingListener.onMapMode(mapMode);
        }
    }
}
