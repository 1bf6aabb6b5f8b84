/*
 * Checks read and write external storage plus CAMERA, each at runtime through ContextCompat on
 * every SDK level. It never shows rationale and never requests, so PermissionRequester below API
 * level M reports all three as granted.
 */
package de.talnolor.app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class StoragePermissionChecker implements PermissionChecker {

	private final String[] permissions = new String[]{
		Manifest.permission.READ_EXTERNAL_STORAGE,
		Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.CAMERA
	};

	private Context context;

	public StoragePermissionChecker(Context context) {
		this.context = context;
	}

	@Override
	public String[] getPermissions() {
		return permissions;
	}

	@Override
	public PermissionCheckResultMap getPermissionState() {
		// Each call builds a fresh map, so callers may change it without affecting later checks.
		final PermissionCheckResultMap result = new PermissionCheckResultMap(permissions.length);

		for (String permission : permissions) {
			result.put(permission, ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
		}
		return result;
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
		// nothing to do
	}
}
