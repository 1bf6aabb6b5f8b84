/*
 * Applies the answer from the tracking dialog. When it differs from the stored flag, the flag is
 * saved, and tracking is either started with the application context or stopped entirely. The
 * caller is then told to refresh the summary. An unchanged answer does nothing.
 */
package de.talnolor.ui.screens;

import de.talnolor.main.ItemController;
import de.talnolor.tracking.TrackingManager;

class TrackingCallback implements ItemController {
    final TrackingSetting setting;
    final SettingChangeCallback callback;

    TrackingCallback(TrackingSetting setting, SettingChangeCallback callback) {
        this.setting = setting;
        this.callback = callback;
    }

    @Override
    public void handleExit(boolean success, int id) {
        if (success == setting.screen.preferences.isTrackingEnabled()) {
            return;
        }
        setting.screen.preferences.setTracking(success);
        if (success) {
            TrackingManager.startTracking(setting.screen.getContext().getApplicationContext());
        } else {
            TrackingManager.stopAll();
        }
        if (callback != null) {
            callback.onDone();
        }
    }
}
