/*
 * Checks only CAMERA at runtime through ContextCompat and never asks for it itself. A false
 * shouldShowRationale and an empty requestPermissions mean that below API level M
 * PermissionRequester reports the camera as granted.
 */
package de.talnolor.app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class CameraPermissionChecker implements PermissionChecker {

	private final String[] permissions = new String[]{
			Manifest.permission.CAMERA
	};

	private Context context;

	public CameraPermissionChecker(Context context) {
		this.context = context;
	}

	@Override
	public String[] getPermissions() {
		return permissions;
	}

	@Override
	public PermissionCheckResultMap getPermissionState() {
		// Each call builds a new one-entry map from the live check, so callers may change it
		// freely.
		final PermissionCheckResultMap result = new PermissionCheckResultMap(1);
		result.put(Manifest.permission.CAMERA, isCameraGranted());
		return result;
	}

	private boolean isCameraGranted() {
		return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public boolean isGranted() {
		return isCameraGranted();
	}

	@Override
	public boolean shouldShowRationale() {
		return false;
	}

	@Override
	public void requestPermissions(PermissionCallback2 callback) {
 		// nothing to do
	}
}
