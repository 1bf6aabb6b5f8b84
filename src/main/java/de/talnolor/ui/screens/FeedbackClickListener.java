package de.talnolor.ui.screens;

import android.view.View;

/**
 * Click handler for the feedback row; it delegates to SettingsScreen.sendFeedback.
 */
class FeedbackClickListener implements View.OnClickListener {
    final SettingsScreen settingsScreen;

    FeedbackClickListener(SettingsScreen settingsScreen) {
        this.settingsScreen = settingsScreen;
    }

    @Override
    public void onClick(View v) {
        settingsScreen.sendFeedback();
    }
}
