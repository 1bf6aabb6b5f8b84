package de.talnolor.app.permission;

/**
 * Receives the result of a system permission request issued through a
 * {@link PermissionRequestHost}. Every registered callback gets every result; matching the request
 * code is up to the callback.
 */
public interface PermissionCallback {

    void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
