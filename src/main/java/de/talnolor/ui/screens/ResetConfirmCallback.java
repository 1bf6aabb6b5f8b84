/*
 * Receives the answer to the reset question and runs resetAllSettings only on a positive answer.
 * The exit code is ignored.
 */
package de.talnolor.ui.screens;

import de.talnolor.main.ExitHandler;

class ResetConfirmCallback implements ExitHandler {
    final SettingsScreen settingsScreen;

    ResetConfirmCallback(SettingsScreen settingsScreen) {
        this.settingsScreen = settingsScreen;
    }

    @Override
    public void handleExit(boolean success, int exitCode) {
        if (success) {
            settingsScreen.resetAllSettings();
        }
    }
}
