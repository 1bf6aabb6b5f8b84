package de.talnolor.maps.google;

import android.support.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdate;

import com.google.android.gms.maps.GoogleMap;
import de.talnolor.maps.target.camera.CameraCallback;

/**
 * Same handling as MoveCameraCallback: a non-null update goes to googleMap.moveCamera, and a null
 * update is ignored.
 */
class MoveCameraOnReady implements CameraCallback {

    final DeferredCameraMove deferred;
    final GoogleMap googleMap;

    MoveCameraOnReady(DeferredCameraMove deferred, GoogleMap googleMap) {

        this.deferred = deferred;
        this.googleMap = googleMap;
    }

    @Override
    public void onCameraReady(@Nullable CameraUpdate update) {
        if (update != null) {
            this.googleMap.moveCamera(update);
        }
    }
}
