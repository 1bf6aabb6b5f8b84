/*
 * Click handler for the about row that opens the app info screen by calling showAppInfo on the
 * SettingsScreen it was given.
 */
package de.talnolor.ui.screens;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final SettingsScreen settingsScreen;

    AboutClickListener(SettingsScreen settingsScreen) {
        this.settingsScreen = settingsScreen;
    }

    @Override
    public void onClick(View v) {
        settingsScreen.showAppInfo();
    }
}
