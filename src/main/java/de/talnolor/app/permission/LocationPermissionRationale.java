/*
 * Decides whether to explain the fine location permission and shows that explanation. The check
 * needs an Activity context; showRationale hands dialog building to a runnable on the main thread,
 * which answers the callback once the dialog is dismissed.
 */
package de.talnolor.app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import de.talnolor.utils.ContextUtils;

public class LocationPermissionRationale implements RationaleDisplay {

        /**
         * Package-visible so LocationRationaleRunnable can build its dialog with it.
         */
        Context context;

        public LocationPermissionRationale(Context context) {
        this.context = context;
    }

    @Override
    public boolean needsRationale(PermissionCheckResultMap permissionState) {
        // Any context that is not an Activity means no rationale.
        if(context instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return false;
    }

    @Override
    public void showRationale(PermissionCheckResultMap permissionState, RationaleCallback callback) {
        ContextUtils.runOnMainThread(new LocationRationaleRunnable(this, callback));
    }
}
