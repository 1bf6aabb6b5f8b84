/*
 * Reports whether the platform has granted precise location, both as a one-entry map keyed by
 * ACCESS_FINE_LOCATION and as a single boolean; both come from the same check. No rationale is
 * offered.
 */
package de.talnolor.app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class FineLocationPermission implements PermissionChecker {

    private final String[] requiredPermissions = {
        Manifest.permission.ACCESS_FINE_LOCATION,
    };

    private Context context;

    public FineLocationPermission(Context context) {
        this.context = context;
    }

    @Override
    public String[] getPermissions() {
        return requiredPermissions;
    }

    @Override
    public PermissionCheckResultMap getPermissionState() {
        // Capacity 1 matches the single entry.
        PermissionCheckResultMap resultMap = new PermissionCheckResultMap(1);
        resultMap.put(Manifest.permission.ACCESS_FINE_LOCATION, isFineLocationGranted());
        return resultMap;
    }

    private boolean isFineLocationGranted() {
        // Checked fresh on each call, so the result reflects the current grant state.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean shouldShowRationale() {
        return false;
    }

    @Override
    public boolean isGranted() {
        return isFineLocationGranted();
    }

    @Override
    public void requestPermissions(PermissionCallback2 callback) {

    }
}
