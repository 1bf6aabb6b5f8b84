/*
 * Click handler for the reset row. It only calls showResetDialog, and the reset itself waits for
 * the user's confirmation.
 */
package de.talnolor.ui.screens;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final SettingsScreen settingsScreen;

    ResetClickListener(SettingsScreen settingsScreen) {
        this.settingsScreen = settingsScreen;
    }

    @Override
    public void onClick(View v) {
        settingsScreen.showResetDialog();
    }
}
