/*
 * Handles the answer from the crash-log dialog. It writes the yes/no answer to the crash-log
 * preference and then calls onDone so the row summary can be redrawn.
 */
package de.talnolor.ui.screens;

import de.talnolor.app.AppPreferences;
import de.talnolor.main.ItemController;

class CrashlogsCallback implements ItemController {
    final CrashlogsSetting setting;
    final SettingChangeCallback callback;

    CrashlogsCallback(CrashlogsSetting setting, SettingChangeCallback callback) {
        this.setting = setting;
        this.callback = callback;
    }

    @Override
    public void handleExit(boolean success, int id) {
        // If the answer equals the stored value, nothing happens and onDone is not called, so the
        // summary stays as it is.
        if (success == setting.screen.preferences.isCrashlyticsEnabled()) {
            return;
        }
        setting.screen.preferences.setCrashlyticsEnabled(success);
        setting.screen.getContext();
        AppPreferences.getInstance().isCrashlyticsEnabled();
        if (callback != null) {
            callback.onDone();
        }
    }
}
