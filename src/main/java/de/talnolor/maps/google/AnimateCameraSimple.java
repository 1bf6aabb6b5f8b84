package de.talnolor.maps.google;

import android.support.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdate;

import com.google.android.gms.maps.GoogleMap;
import de.talnolor.maps.target.camera.CameraCallback;

/**
 * Unlike the other camera callbacks, this one passes the update to googleMap.animateCamera without
 * a callback. A null update is ignored.
 */
class AnimateCameraSimple implements CameraCallback {

    final DeferredCameraMove deferred;
    final GoogleMap googleMap;

    AnimateCameraSimple(DeferredCameraMove deferred, GoogleMap googleMap) {

        this.deferred = deferred;
        this.googleMap = googleMap;
    }

    @Override
    public void onCameraReady(@Nullable CameraUpdate update) {
        if (update != null) {
            this.googleMap.animateCamera(update);
        }
    }
}
