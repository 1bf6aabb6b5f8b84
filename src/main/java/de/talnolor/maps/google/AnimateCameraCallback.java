package de.talnolor.maps.google;

import com.google.android.gms.maps.CameraUpdate;

import de.talnolor.maps.Updatable;
import de.talnolor.maps.target.camera.CameraCallback;

/**
 * Hands the update to googleMap.a together with an AnimationCallback, which later calls update on
 * the stored Updatable.
 */
class AnimateCameraCallback implements CameraCallback {

    final DeferredCameraMove deferred;
    final com.google.android.gms.maps.c googleMap;
    final Updatable updatable;

    AnimateCameraCallback(DeferredCameraMove deferred, com.google.android.gms.maps.c googleMap, Updatable updatable) {

        this.deferred = deferred;
        this.googleMap = googleMap;
        this.updatable = updatable;
    }

    @Override
    public void onCameraReady(CameraUpdate update) {
        // With a null update nothing is passed on, so the Updatable is never updated on this path.
        if (update != null) {
            this.googleMap.a(update, new AnimationCallback(this));
        }
    }
}
