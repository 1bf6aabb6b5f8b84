/*
 * Drives one permission request from its first check to the callback. start reads the checker's
 * state and reports at once when everything is granted. Otherwise an optional rationale runs
 * first, and its answer leads to a request or a refusal. From API level M only missing permissions
 * are requested through the host, and the answer arrives in onPermissionResult. Below M the
 * checker's own request path is used, or everything is reported granted. With a null callback,
 * results are dropped.
 */
package de.talnolor.app.permission;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequester implements RationaleCallback, PermissionCallback {

	private PermissionRequestHost host;
	private PermissionChecker checker;
	private RationaleDisplay rationale;
	private PermissionCallback2 callback;

	public PermissionRequester(@NonNull PermissionRequestHost host, @NonNull PermissionChecker checker, @Nullable RationaleDisplay rationale, @Nullable PermissionCallback2 callback) {
		this.host = host;
		this.checker = checker;
		this.rationale = rationale;
		this.callback = callback;
	}

	public void start() {
		final PermissionCheckResultMap result = checker.getPermissionState();
		if (result.allGranted()) {
			notifyCallback(result);
		} else if (rationale != null && rationale.needsRationale(result)) {
			rationale.showRationale(result, this);
		} else {
			requestIfNeeded();
		}
	}

	public void startWithCallback(PermissionCallback2 callback) {
		this.callback = callback;

		start();
	}

	private void notifyCallback(PermissionCheckResultMap result) {
		if (callback != null) {
			callback.onResult(result);
		}
	}

	/**
	 * finish(true) reports every checker permission as granted; finish(false) reports an empty
	 * map, not a map of false values.
	 */
	private void finish(boolean granted) {
		final PermissionCheckResultMap map;
		if (granted) {
			final String[] permissions = checker.getPermissions();
			map = new PermissionCheckResultMap(permissions.length);
			for (String permission : permissions) {
				map.put(permission, true);
			}
		} else {
			map = new PermissionCheckResultMap(0);
		}

		notifyCallback(map);
	}

	@Override
	public void onRationaleResult(boolean accepted) {
		if (accepted) {
			requestIfNeeded();
		} else {
			finish(false);
		}
	}

	private void requestIfNeeded() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			requestRuntimePermissions();
		} else {
			requestLegacy();
		}
	}

	private void requestRuntimePermissions() {
		final List<String> requestList = new ArrayList<>();
		final PermissionCheckResultMap results = checker.getPermissionState();
		for (String permission : checker.getPermissions()) {
			// Example: with CAMERA granted and location missing, only location is requested, so
			// the later result map holds location alone.
			if (!results.isGranted(permission)) {
				requestList.add(permission);
			}
		}

		if (!requestList.isEmpty()) {
			host.addResultCallback(this);
			host.requestPermissions2(requestList.toArray(new String[requestList.size()]), requestCode());
		} else {
			finish(true);
		}
	}

	private void requestLegacy() {
		// A true shouldShowRationale passes the stored callback straight to the checker; otherwise
		// all permissions are reported granted.
		if (checker.shouldShowRationale()) {
			checker.requestPermissions(callback);
		} else {
			finish(true);
		}
	}

	@Override
	public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		// Answers with another code are ignored and leave this listener registered; a matching
		// answer unregisters it before notifying.
		if (requestCode == requestCode()) {
			host.removeResultCallback(this);
			notifyCallback(toResultMap(permissions, grantResults));
		}
	}

	private PermissionCheckResultMap toResultMap(String[] permissions, int[] grantResults) {
		// Pairs the two arrays by index. Android delivers empty arrays when a request is
		// interrupted, which yields an empty map.
		PermissionCheckResultMap results = new PermissionCheckResultMap(permissions.length);
		for (int i = 0; i < permissions.length; i++) {
			results.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
		}
		return results;
	}

	private int requestCode() {
		// Masks the list's hash to its low byte, 0 to 255: a hash of 0x1234ABCD gives 0xCD, 205.
		// The same list always gives the same code, and different lists can share one.
		return Arrays.hashCode(checker.getPermissions()) & 0xFF;
	}
}
