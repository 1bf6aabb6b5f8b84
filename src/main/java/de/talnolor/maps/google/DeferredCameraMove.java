package de.talnolor.maps.google;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

import de.talnolor.maps.Updatable;
import de.talnolor.maps.target.camera.CameraProvider;

/**
 * Applies a CameraProvider once the map exists and the fragment's view is laid out. If it runs too
 * early, it parks the provider and retries on a later layout.
 */
class DeferredCameraMove implements Runnable {

    final GoogleMapFragment fragment;
    final CameraProvider provider;

    DeferredCameraMove(GoogleMapFragment googleMapFragment, CameraProvider cameraProvider) {
        this.fragment = googleMapFragment;
        this.provider = cameraProvider;
    }

    @Override
    public void run() {
        GoogleMap googleMap = this.fragment.getGoogleMap();
        View view = this.fragment.getView();
        // The provider is stored as pendingAction and layout listeners are attached, so
        // ViewReadyListener can run it after layout.
        if (googleMap == null || !this.fragment.isViewLaidOut() || view == null) {
            this.fragment.pendingAction = this.provider;
            this.fragment.attachLayoutListeners();
        } else {
            // pendingAction is cleared first, so a later layout pass does not replay this
            // provider.
            this.fragment.pendingAction = null;
            // The callback is chosen as follows. If the provider is available and has a map mode,
            // the Updatable is carried along to be updated afterwards. If it is available without
            // a map mode, the update goes to googleMap.animateCamera. If it is not available, it
            // goes to googleMap.moveCamera.
            if(this.provider.isAvailable()) {
                Updatable updatable = this.provider.getMapMode();
                if(updatable != null) {
                    AnimateCameraCallback callback = new AnimateCameraCallback(this, googleMap, updatable);
                    this.provider.updateCamera(this.fragment.context, this.fragment.mapSettings,
                            view.getWidth(), view.getHeight(), callback);
                } else {
                    AnimateCameraSimple callback = new AnimateCameraSimple(this, googleMap);
                    this.provider.updateCamera(this.fragment.context, this.fragment.mapSettings,
                            view.getWidth(), view.getHeight(), callback);
                }

            } else {
                MoveCameraOnReady callback = new MoveCameraOnReady(this, googleMap);
                this.provider.updateCamera(this.fragment.context, this.fragment.mapSettings,
                        view.getWidth(), view.getHeight(), callback);
            }
        }
    }
}
