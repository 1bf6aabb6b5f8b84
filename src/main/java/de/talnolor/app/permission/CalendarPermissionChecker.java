/*
 * Checks only READ_CALENDAR at runtime through ContextCompat and never requests it itself.
 * shouldShowRationale is always false and requestPermissions does nothing, so
 * PermissionRequester's path below API level M reports the permission as granted without asking.
 */
package de.talnolor.app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class CalendarPermissionChecker implements PermissionChecker {

	private final String[] permissions = new String[]{
			Manifest.permission.READ_CALENDAR
	};

	private Context context;

	public CalendarPermissionChecker(Context context) {
		this.context = context;
	}

	@Override
	public String[] getPermissions() {
		// Returns the array itself, so a caller that writes into it changes this checker's list.
		return permissions;
	}

	@Override
	public PermissionCheckResultMap getPermissionState() {
		final PermissionCheckResultMap result = new PermissionCheckResultMap(1);
		result.put(Manifest.permission.READ_CALENDAR, isCalendarGranted());
		return result;
	}

	private boolean isCalendarGranted() {
		return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public boolean isGranted() {
		return isCalendarGranted();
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
