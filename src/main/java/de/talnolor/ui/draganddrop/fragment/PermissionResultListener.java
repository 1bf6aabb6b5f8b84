package de.talnolor.ui.draganddrop.fragment;

import de.talnolor.app.permission.PermissionCallback;

/**
 * {@link PermissionCallback} to respond to the user action in the permission prompt.
 */
class PermissionResultListener implements PermissionCallback {

    final DragAndDropFragment fragment;

    PermissionResultListener(DragAndDropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // The request code and grant results are not checked, because updateCurrentPosition reads the
        // permission itself. One refresh is enough, so the loop stops at the first location
        // permission.
        for (String permission : permissions) {
            if ("android.permission.ACCESS_FINE_LOCATION".equals(permission)
                    || "android.permission.ACCESS_COARSE_LOCATION".equals(permission)) {
                //LOCATION permission was granted or denied, show panel once more
                fragment.updateCurrentPosition();
                return;
            }
        }
    }
}
