package de.talnolor.maps.target.camera;

import android.support.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdate;

public interface CameraCallback
{

    /**
     * Called when a specific camera update needs to be applied.
     *
     * @param update The actual map update to be executed or null if no update could be created.
     */
    void onCameraReady(@Nullable CameraUpdate update);

}
