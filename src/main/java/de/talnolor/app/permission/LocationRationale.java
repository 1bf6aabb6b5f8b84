/*
 * Keeps the parent's rationale check but shows the kids location message instead, by posting a
 * KidsLocationRationaleRunnable to the main thread.
 */
package de.talnolor.app.permission;

import android.content.Context;

import de.talnolor.utils.ContextUtils;

public class LocationRationale extends LocationPermissionRationale {

    Context context;

    public LocationRationale(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void showRationale(PermissionCheckResultMap permissionState, RationaleCallback callback) {
        ContextUtils.runOnMainThread(new KidsLocationRationaleRunnable(this, callback));
    }
}
