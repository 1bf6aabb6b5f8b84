package de.talnolor.ui.screens;

import android.view.View;

class PermissionListClickListener implements View.OnClickListener {
    final SettingsScreen settingsScreen;

    PermissionListClickListener(SettingsScreen settingsScreen) {
        this.settingsScreen = settingsScreen;
    }

    /**
     * Any permission row opens the app's system settings through openAppSettings. The clicked row is not
     * inspected.
     */
    @Override
    public void onClick(View v) {
        settingsScreen.openAppSettings();
    }
}
