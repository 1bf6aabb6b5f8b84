package de.talnolor.maps.google;

import android.support.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdate;

import de.talnolor.maps.target.camera.CameraCallback;

/**
 * Unlike the other camera callbacks, this one passes the update to googleMap.b. A null update is
 * ignored.
 */
class AnimateCameraSimple implements CameraCallback {

    final DeferredCameraMove deferred;
    final com.google.android.gms.maps.c googleMap;

    AnimateCameraSimple(DeferredCameraMove deferred, com.google.android.gms.maps.c googleMap) {

        this.deferred = deferred;
        this.googleMap = googleMap;
    }

    @Override
    public void onCameraReady(@Nullable CameraUpdate update) {
        if (update != null) {
            this.googleMap.b(update);
        }
    }
}
