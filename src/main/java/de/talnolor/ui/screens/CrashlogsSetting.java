/*
 * Settings row for turning crash-log reporting on or off. The row is offered only when
 * CrashReporterFactory returns a reporter, and its summary reflects the current preference.
 * Tapping opens a confirmation dialog. CrashlogsCallback applies the answer and then calls back to
 * refresh the summary.
 */
package de.talnolor.ui.screens;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppPreferences;
import de.talnolor.crashreport.CrashReporter;
import de.talnolor.crashreport.CrashReporterFactory;
import de.talnolor.main.ItemController;

class CrashlogsSetting implements SettingItem {
    final SettingsScreen screen;
    CrashReporter profileHandler;

    public CrashlogsSetting(SettingsScreen settingsScreen) {
        this.screen = settingsScreen;
        profileHandler = CrashReporterFactory.create();
    }

    @Override
    public boolean isAvailable() {
        return profileHandler != null;
    }

    @Override
    public String getSummary() {
        // The summary is read again each time SummaryUpdater runs, so it follows the preference
        // after a change.
        int summaryText = (AppPreferences.getInstance().isCrashlyticsEnabled()) ? R.string.haf_settings_crashlogs_enabled : R.string.haf_settings_crashlogs_disabled;

        return screen.getContext().getString(summaryText);
    }

    @Override
    public void performAction(SettingChangeCallback callback) {
        ItemController profileCallback = new CrashlogsCallback(this, callback);
        // The dialog body is the explanatory text followed directly by the hint, joined with no
        // separator.
        new MessageDialog(screen.getContext(), profileCallback, screen.getContext().getString(R.string.haf_settings_crashlogs), screen.getContext().getString(R.string.haf_settings_crashlogs_text) + screen.getContext().getString(R.string.haf_settings_crashlogs_hint), 0).show();
    }
}
