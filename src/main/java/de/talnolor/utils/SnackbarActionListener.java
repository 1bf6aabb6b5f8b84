/*
 * Click handler for the storage-permission snackbar; it opens this app's settings screen through
 * the picker's activity.
 */
package de.talnolor.utils;

import android.view.View;

class SnackbarActionListener implements View.OnClickListener {

    final ImagePicker picker;

    SnackbarActionListener(ImagePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        ContextUtils.openAppSettings(picker.activity);
    }

}
