/*
 * Continues the permission-check task's sequence when the requester reports its results; the
 * result map itself is not inspected.
 */
package de.talnolor.app.startup2;

import de.talnolor.app.permission.PermissionCallback2;
import de.talnolor.app.permission.PermissionCheckResultMap;

class PermissionResultListener implements PermissionCallback2 {
    final PermissionCheckTask task;

    PermissionResultListener(PermissionCheckTask task) {
        this.task = task;
    }

    @Override
    public void onResult(PermissionCheckResultMap result) {
        task.execute();
    }
}
