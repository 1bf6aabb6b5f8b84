/*
 * Handles the answer to the one-time location permission request. Only when all permissions are
 * granted does it start the position request; a denial does nothing, and the stored flag keeps the
 * dialog from returning.
 */
package de.talnolor.ui.screens;

import de.talnolor.app.permission.PermissionCallback2;
import de.talnolor.app.permission.PermissionCheckResultMap;

class PermissionCallback implements PermissionCallback2 {

    final LocationSearchFragment fragment;

    PermissionCallback(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(PermissionCheckResultMap result) {
        if (result.allGranted()) {
            fragment.startPositionRequest();
        }
    }
}
