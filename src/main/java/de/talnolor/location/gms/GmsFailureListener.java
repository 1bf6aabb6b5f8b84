/*
 * Turns a failed last-location lookup of GmsLocationUpdateTask into a tracker error:
 * ERR_NO_PROVIDER when the provider reports location disabled, otherwise ERR_NOT_AVAILABLE; the
 * exception itself is not inspected.
 */
package de.talnolor.location.gms;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import de.talnolor.location2.LocationError;

/**
 * Listener for a failed last location request.
 */
class GmsFailureListener implements OnFailureListener {

    final GmsLocationUpdateTask task;

    GmsFailureListener(GmsLocationUpdateTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        if (!task.provider.isLocationEnabled()) {
            task.onError(LocationError.ERR_NO_PROVIDER);
        } else {
            task.onError(LocationError.ERR_NOT_AVAILABLE);
        }
    }
}
