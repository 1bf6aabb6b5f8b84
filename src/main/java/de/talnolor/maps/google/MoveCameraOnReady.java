package de.talnolor.maps.google;

import android.support.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdate;

import de.talnolor.maps.target.camera.CameraCallback;

/**
 * Same handling as MoveCameraCallback: a non-null update goes to googleMap.a, and a null update is
 * ignored.
 */
class MoveCameraOnReady implements CameraCallback {

    final DeferredCameraMove deferred;
    final com.google.android.gms.maps.c googleMap;

    MoveCameraOnReady(DeferredCameraMove deferred, com.google.android.gms.maps.c googleMap) {

        this.deferred = deferred;
        this.googleMap = googleMap;
    }

    @Override
    public void onCameraReady(@Nullable CameraUpdate update) {
        if (update != null) {
            this.googleMap.a(update);
        }
    }
}
