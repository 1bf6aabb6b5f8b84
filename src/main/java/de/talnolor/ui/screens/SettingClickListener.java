/*
 * Click handler for a SettingItem row. It runs the item's action with a SettingActionCallback that
 * holds this listener, so SummaryUpdater can later reach the item and its button to redraw the
 * summary.
 */
package de.talnolor.ui.screens;

import android.view.View;

import de.talnolor.ui.view.ComplexButton;

class SettingClickListener implements View.OnClickListener {
    final SettingsScreen settingsScreen;
    final SettingItem opt;
    final ComplexButton button;

    SettingClickListener(SettingsScreen settingsScreen, SettingItem opt, ComplexButton button) {
        this.settingsScreen = settingsScreen;
        this.opt = opt;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        opt.performAction(new SettingActionCallback(this));
    }
}
