/*
 * Passes a permission check result on to the photo shooter, and launches the camera only when
 * every requested permission was granted.
 */
package de.talnolor.utils;

import de.talnolor.app.permission.PermissionCallback2;
import de.talnolor.app.permission.PermissionCheckResultMap;

class CameraPermissionListener implements PermissionCallback2 {

	final PhotoShooter photoShooter;

	CameraPermissionListener(PhotoShooter photoShooter) {
		this.photoShooter = photoShooter;
	}

	@Override
	public void onResult(PermissionCheckResultMap result) {
		if (result.allGranted())
			photoShooter.launchCamera();
	}
}
