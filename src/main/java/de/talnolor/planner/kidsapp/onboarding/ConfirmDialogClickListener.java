package de.talnolor.planner.kidsapp.onboarding;

import android.content.DialogInterface;

import de.talnolor.utils.ContextUtils;

/**
 * Settings button of the location dialog: opens the app's system settings, where the permission
 * can be granted.
 */
class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    private final LocationPermissionPage page;

    ConfirmDialogClickListener(LocationPermissionPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ContextUtils.openAppSettings(page.context);
    }
}
