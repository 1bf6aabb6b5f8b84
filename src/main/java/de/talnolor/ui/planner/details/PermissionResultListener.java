/*
 * Reacts to a permission result by setting up the current position if needed and refreshing the
 * planner's options, when any listed permission is a location one.
 */
package de.talnolor.ui.planner.details;

import android.Manifest;

import de.talnolor.app.permission.PermissionCallback;

class PermissionResultListener implements PermissionCallback {

    final ConnectionRequestScreen planner;

    PermissionResultListener(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions,
                                   int[] grantResults) {
        // Only the requested names are checked, not grantResults, so this runs for denials too;
        // the return keeps it to one run when both fine and coarse appear.
        for (String permission : permissions) {
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                    || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
                planner.initCurrentPositionIfNeeded();
                planner.refreshOptions();
                return;
            }
        }
    }
}
