/*
 * Reports whether both external storage permissions, read and write, are granted by the platform.
 * The state map holds one entry for each, and isGranted is true only when both entries are true.
 * No rationale is offered.
 */
package de.talnolor.app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class ExternalStoragePermission implements PermissionChecker {

    private final String[] requiredPermissions = {
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    private Context context;

    public ExternalStoragePermission(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldShowRationale() {
        return false;
    }

    @Override
    public String[] getPermissions() {
        return requiredPermissions;
    }

    @Override
    public PermissionCheckResultMap getPermissionState() {
        // Capacity 2 matches the two entries put below.
        PermissionCheckResultMap resultMap = new PermissionCheckResultMap(2);
        resultMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        resultMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, isGranted(Manifest.permission.READ_EXTERNAL_STORAGE));
        return resultMap;
    }

    /**
     * Checks one permission; the public no-argument isGranted combines both through allGranted.
     */
    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean isGranted() {
        // Example: write granted and read denied give {WRITE: true, READ: false}, so allGranted
        // returns false.
        return getPermissionState().allGranted();
    }

    @Override
    public void requestPermissions(PermissionCallback2 callback) {

    }
}
