/*
 * Restarts home location tracking when a permission result names fine or coarse location.
 */
package de.talnolor.home.editor;

import android.Manifest;

import de.talnolor.app.permission.PermissionCallback;

class HomePermissionListener implements PermissionCallback {
    final HomeScreenFragment home;

    HomePermissionListener(HomeScreenFragment talnolorHomeScreenFragment) {
        this.home = talnolorHomeScreenFragment;
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Returning after the first match gives one restart per result, even when both location
        // permissions are listed.
        for (String permission : permissions) {
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
                home.startLocationUpdates();
                return;
            }
        }
    }
}
