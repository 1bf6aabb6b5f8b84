package de.talnolor.app.permission;

/**
 * Receives the outcome of PermissionChecker.requestPermissions, possibly from a dialog click.
 */
public interface PermissionCallback2 {
    /**
     * Called with the result of a permission request
     * @param permissionState state of the requested permissions
     */
    void onResult(PermissionCheckResultMap permissionState);
}
