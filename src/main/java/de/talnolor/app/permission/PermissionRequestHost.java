/*
 * What PermissionRequester needs from its screen: issuing a runtime request and registering
 * listeners for the result.
 */
package de.talnolor.app.permission;

import android.support.annotation.NonNull;

public interface PermissionRequestHost {

	void requestPermissions2(@NonNull String[] permissions, int requestCode);

	void addResultCallback(PermissionCallback callback);

	void removeResultCallback(PermissionCallback callback);
}
