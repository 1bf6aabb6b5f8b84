package de.talnolor.maps.google;

import com.google.android.gms.maps.CameraUpdate;

import com.google.android.gms.maps.GoogleMap;
import de.talnolor.maps.Updatable;
import de.talnolor.maps.target.camera.CameraCallback;

/**
 * Hands the update to googleMap.animateCamera together with an AnimationCallback, which later calls
 * update on the stored Updatable.
 */
class AnimateCameraCallback implements CameraCallback {

    final DeferredCameraMove deferred;
    final GoogleMap googleMap;
    final Updatable updatable;

    AnimateCameraCallback(DeferredCameraMove deferred, GoogleMap googleMap, Updatable updatable) {

        this.deferred = deferred;
        this.googleMap = googleMap;
        this.updatable = updatable;
    }

    @Override
    public void onCameraReady(CameraUpdate update) {
        // With a null update nothing is passed on, so the Updatable is never updated on this path.
        if (update != null) {
            this.googleMap.animateCamera(update, new AnimationCallback(this));
        }
    }
}
