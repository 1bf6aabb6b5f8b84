/*
 * Routes the result of the location permission request. When every requested permission is granted
 * it runs the proceed action; otherwise it asks the page to show its settings dialog.
 */
package de.talnolor.planner.kidsapp.onboarding;

import de.talnolor.app.permission.PermissionCallback2;
import de.talnolor.app.permission.PermissionCheckResultMap;

class PermissionResultListener implements PermissionCallback2 {

    final Runnable onGranted;
    final LocationPermissionPage page;

    PermissionResultListener(LocationPermissionPage page, Runnable onGranted) {
        this.page = page;
        this.onGranted = onGranted;
    }

    @Override
    public void onResult(PermissionCheckResultMap result) {
        if (result.allGranted()) {
            onGranted.run();
        } else {
            page.showSettingsDialog();
        }
    }
}
