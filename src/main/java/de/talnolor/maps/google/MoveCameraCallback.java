package de.talnolor.maps.google;

import android.support.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdate;

import com.google.android.gms.maps.GoogleMap;
import de.talnolor.maps.target.camera.CameraCallback;

/**
 * Passes a ready camera update to googleMap.moveCamera. It keeps the fragment reference but never
 * reads it.
 */
class MoveCameraCallback implements CameraCallback {

    final GoogleMapFragment fragment;
    final GoogleMap googleMap;

    MoveCameraCallback(GoogleMapFragment googleMapFragment, GoogleMap googleMap) {

        this.fragment = googleMapFragment;
        this.googleMap = googleMap;
    }

    @Override
    public void onCameraReady(@Nullable CameraUpdate update) {
        // A null update is dropped, so the map is left untouched.
        if (update != null) {
            this.googleMap.moveCamera(update);
        }
    }
}
