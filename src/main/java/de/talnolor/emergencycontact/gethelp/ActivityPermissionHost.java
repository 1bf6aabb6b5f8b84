/*
 * Adapts GetHelpActivity to PermissionRequestHost so a PermissionRequester can ask the system for
 * permissions through the activity. Both callback registration methods have empty bodies, so this
 * object stores no PermissionCallback.
 */
package de.talnolor.emergencycontact.gethelp;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import de.talnolor.app.permission.PermissionCallback;
import de.talnolor.app.permission.PermissionRequestHost;

class ActivityPermissionHost implements PermissionRequestHost {

    final GetHelpActivity activity;

    ActivityPermissionHost(GetHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestPermissions2(@NonNull String[] permissions, int requestCode) {
        // The request code is passed to the system unchanged, and the system hands it back with
        // the result.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    @Override
    public void addResultCallback(PermissionCallback permissionCallback) {

    }

    @Override
    public void removeResultCallback(PermissionCallback permissionCallback) {

    }
}
