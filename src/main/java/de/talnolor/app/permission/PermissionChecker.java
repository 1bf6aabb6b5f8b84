/*
 * Contract for one group of permissions: the list, the current state and the request path used
 * below API level M.
 */
package de.talnolor.app.permission;

public interface PermissionChecker {

	String[] getPermissions();

	PermissionCheckResultMap getPermissionState();

	boolean isGranted();

	boolean shouldShowRationale();

	void requestPermissions(PermissionCallback2 callback);
}
