/*
 * Handles the permission check started when a web page opens its file chooser. If every requested
 * permission is granted, it launches the image chooser. Otherwise it shows the storage snackbar
 * when either storage permission is missing, or the camera snackbar when both storage permissions
 * are granted but the camera is not. It then answers the page's callback with null, so the file
 * request ends without a file.
 */
package de.talnolor.app;

import android.Manifest;
import android.webkit.ValueCallback;

import de.talnolor.app.permission.PermissionCallback2;
import de.talnolor.app.permission.PermissionCheckResultMap;

class ChooserPermissionListener implements PermissionCallback2 {
    final WebViewChromeClient chromeClient;
    final ValueCallback callback;

    ChooserPermissionListener(WebViewChromeClient chromeClient, ValueCallback callback) {
        this.chromeClient = chromeClient;
        this.callback = callback;
    }

    @Override
    public void onResult(PermissionCheckResultMap resultMap) {
        if (resultMap.allGranted()) {
            chromeClient.launchImageChooser(callback);
        } else {
            // show the snackbar for the permission that is missing
            if (resultMap.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    resultMap.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (!resultMap.isGranted(Manifest.permission.CAMERA)) {
                    chromeClient.activity.showCameraPermissionSnackbar();
                }
            } else {
                chromeClient.activity.showStoragePermissionSnackbar();
            }
            callback.onReceiveValue(null);
        }
    }
}
