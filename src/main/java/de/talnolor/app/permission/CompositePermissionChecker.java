/*
 * Combines the camera checker with FineLocationPermission into one checker. Permission lists are
 * concatenated, camera first, and states are merged, so isGranted needs all of them. It neither
 * shows rationale nor requests anything itself, so PermissionRequester below API level M reports
 * all as granted.
 */
package de.talnolor.app.permission;

import android.content.Context;

public class CompositePermissionChecker implements PermissionChecker {

	private CameraPermissionChecker cameraChecker;
	private FineLocationPermission otherChecker;

	public CompositePermissionChecker(Context context) {
		cameraChecker = new CameraPermissionChecker(context);
		otherChecker = new FineLocationPermission(context);
	}

	@Override
	public String[] getPermissions() {
		String[] cameraPermissions = cameraChecker.getPermissions();
		String[] otherPermissions = otherChecker.getPermissions();
		String[] result = new String[cameraPermissions.length + otherPermissions.length];
		System.arraycopy(cameraPermissions, 0, result, 0, cameraPermissions.length);
		System.arraycopy(otherPermissions, 0, result, cameraPermissions.length, otherPermissions.length);

		return result;
	}

	@Override
	public PermissionCheckResultMap getPermissionState() {
		// The camera checker builds a fresh map on each call, so merging the location state into
		// it changes nothing shared.
		PermissionCheckResultMap map = cameraChecker.getPermissionState();
		map.putAll(otherChecker.getPermissionState());
		return map;
	}

	@Override
	public boolean isGranted() {
		return getPermissionState().allGranted();
	}

	@Override
	public boolean shouldShowRationale() {
		return false;
	}

	@Override
	public void requestPermissions(PermissionCallback2 callback) {
 		// ignore
	}
}
