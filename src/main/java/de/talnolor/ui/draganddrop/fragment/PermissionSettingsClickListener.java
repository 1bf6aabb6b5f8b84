package de.talnolor.ui.draganddrop.fragment;

import android.view.View;

import de.talnolor.utils.ContextUtils;

/**
 * {@link android.view.View.OnClickListener} responding to user touches on a
 * {@link android.support.design.widget.Snackbar} to open the {@link android.provider.Settings} for
 * the app.
 */
class PermissionSettingsClickListener implements View.OnClickListener {

    final DragAndDropFragment fragment;

    PermissionSettingsClickListener(DragAndDropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // This opens the app's system settings page, where the location permission can be granted
        // by hand.
        ContextUtils.openAppSettings(fragment.getContext());
    }
}
