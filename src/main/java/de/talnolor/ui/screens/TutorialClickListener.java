/*
 * Click handler for the tutorial row. Each click creates a new TutorialDialog with the screen's
 * context and shows it, and no dismiss handling is attached here.
 */
package de.talnolor.ui.screens;

import android.view.View;

import de.talnolor.onboarding.TutorialDialog;

class TutorialClickListener implements View.OnClickListener {
    final SettingsScreen settingsScreen;

    TutorialClickListener(SettingsScreen settingsScreen) {
        this.settingsScreen = settingsScreen;
    }

    @Override
    public void onClick(View v) {
        TutorialDialog dialog = new TutorialDialog(settingsScreen.getContext());
        dialog.show();
    }
}
