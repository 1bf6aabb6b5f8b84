/*
 * Checks the permissions named by the CHECKED_PERMISSIONS_ON_APP_START setting, read once at
 * construction. From API level M each permission is checked at runtime. Below that, READ_CONTACTS
 * comes from ContactsPermission and every other permission counts as granted. Rationale and
 * requests go to ContactsPermission, with LocationGrantCallback marking fine location granted in
 * the reported result.
 */
package de.talnolor.app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import de.talnolor.app.AppConfig2;

import java.util.ArrayList;
import java.util.List;

public class LocationContactsChecker implements PermissionChecker {

	private Context context;
	private final String[] permissions;
	private ContactsPermission prefs;

	public LocationContactsChecker(Context context) {
		this.context = context;
		prefs = new ContactsPermission(context);
		permissions = loadPermissions();
	}

	private String[] loadPermissions() {
		final String[] config = AppConfig2.getInstance3().getStringArray("CHECKED_PERMISSIONS_ON_APP_START",
				"android.permission.ACCESS_FINE_LOCATION:android.permission.READ_CONTACTS");

		// The setting is colon-separated, with location and contacts as the default. Empty parts
		// are dropped, so "a::b" gives two permissions and an empty value gives none.
		final List<String> list = new ArrayList<>(config.length);
		for (String perm : config) {
			if (!TextUtils.isEmpty(perm)) {
				list.add(perm);
			}
		}
		return list.toArray(new String[list.size()]);
	}

	@Override
	public String[] getPermissions() {
		return permissions;
	}

	@Override
	public PermissionCheckResultMap getPermissionState() {
		final PermissionCheckResultMap result = new PermissionCheckResultMap(permissions.length);
		for (String permission : permissions) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				result.put(permission, ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
			} else if (permission.equals(Manifest.permission.READ_CONTACTS)) {
				result.put(permission, prefs.isGranted());
			} else {
				result.put(permission, true);
			}
		}
		return result;
	}

	@Override
	public boolean isGranted() {
		return getPermissionState().allGranted();
	}

	@Override
	public boolean shouldShowRationale() {
		return prefs.shouldShowRationale();
	}

	@Override
	public void requestPermissions(PermissionCallback2 callback) {
 		// propagate location to callback
		prefs.requestPermissions(new LocationGrantCallback(this, callback));
	}

}
