package de.talnolor.maps.google;

import android.support.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdate;

import de.talnolor.maps.target.camera.CameraCallback;

/**
 * Passes a ready camera update to googleMap.a. It keeps the fragment reference but never reads it.
 */
class MoveCameraCallback implements CameraCallback {

    final GoogleMapFragment fragment;
    final com.google.android.gms.maps.c googleMap;

    MoveCameraCallback(GoogleMapFragment googleMapFragment, com.google.android.gms.maps.c googleMap) {

        this.fragment = googleMapFragment;
        this.googleMap = googleMap;
    }

    @Override
    public void onCameraReady(@Nullable CameraUpdate update) {
        // A null update is dropped, so the map is left untouched.
        if (update != null) {
            this.googleMap.a(update);
        }
    }
}
