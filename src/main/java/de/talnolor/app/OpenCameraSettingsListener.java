/*
 * Snackbar action that, when tapped, opens this app's system settings page, where the camera
 * permission can be changed.
 */
package de.talnolor.app;

import android.view.View;

import de.talnolor.utils.ContextUtils;

class OpenCameraSettingsListener implements View.OnClickListener {
    final WebViewActivity activity;

    OpenCameraSettingsListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ContextUtils.openAppSettings(activity);
    }
}
