/*
 * Permission result callback given to the PermissionRequester. Its onResult body is empty, so the
 * screen does nothing different whether or not permission is granted.
 */
package de.talnolor.emergencycontact.gethelp;

import de.talnolor.app.permission.PermissionCallback2;
import de.talnolor.app.permission.PermissionCheckResultMap;

class DialogResultListener implements PermissionCallback2 {
    final GetHelpActivity activity;

    DialogResultListener(GetHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(PermissionCheckResultMap result) {
    }
}
