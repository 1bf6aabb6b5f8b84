package de.talnolor.maps.google;

import com.google.android.gms.maps.model.CameraPosition;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.target.camera.PointCamera;
import de.talnolor.maps.view2.MapOptions;

/**
 * When the camera goes idle, reports the current position, zoom range and visible bounds as a
 * PointCamera to paddingListener.
 */
class CameraIdleListener implements com.google.android.gms.maps.e {

    final GoogleMapFragment fragment;

    CameraIdleListener(GoogleMapFragment googleMapFragment) {
        this.fragment = googleMapFragment;
    }

    @Override
    public void a() {
        if (this.fragment.googleMap == null) {
            return;
        }
        CameraPosition cameraPosition = this.fragment.googleMap.a();
        // A position is ignored when both coordinates lie within 5 of zero. For example, (3.0,
        // -4.9) is skipped, while (3.0, 6.0) is reported.
        if (Math.abs(cameraPosition.a.a) < 5.0d && Math.abs(cameraPosition.a.b) < 5.0d) {
            return; // skip positions near 0,0
        }
        // Without a listener, nothing is built or reported.
        if(this.fragment.paddingListener != null) {

            PointCamera mapMode = new PointCamera(new GeoPoint(cameraPosition.a.a, cameraPosition.a.b),
                    new MapOptions().setZoom(cameraPosition.b).setMinZoom(cameraPosition.d_3).setMaxZoom
                            (cameraPosition.c).setPoints(this.fragment.getVisibleBounds()));
            this.fragment.paddingListener.onMapMode(mapMode);
        }
    }
}
