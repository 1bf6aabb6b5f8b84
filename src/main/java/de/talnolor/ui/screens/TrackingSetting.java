/*
 * Settings row for tracking, shown only when the TRACKING_AVAILABLE config flag is true, which
 * defaults to false. Its summary reflects the stored tracking flag. Tapping asks the tracking
 * question in a MessageDialog, and TrackingCallback applies the answer.
 */
package de.talnolor.ui.screens;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.main.ItemController;

class TrackingSetting implements SettingItem {
    final SettingsScreen screen;

    TrackingSetting(SettingsScreen settingsScreen) {
        this.screen = settingsScreen;
    }

    @Override
    public boolean isAvailable() {
        // SettingsScreen also reads this row's resulting visibility to decide whether the privacy
        // section appears.
        return AppConfig.getInstance().getBoolean("TRACKING_AVAILABLE", false);
    }

    @Override
    public String getSummary() {
        int summaryText = (screen.preferences.isTrackingEnabled()) ? R.string.haf_settings_tracking_enabled : R.string.haf_settings_tracking_disabled;
        return screen.getContext().getString(summaryText);
    }

    @Override
    public void performAction(SettingChangeCallback callback) {
        ItemController trackingCallback = new TrackingCallback(this, callback);
        new MessageDialog(screen.getContext(), trackingCallback, screen.getContext().getString(R.string.haf_settings_tracking), screen.getContext().getString(R.string.haf_settings_tracking_question), 0).show();
    }
}
