/*
 * Settings row for the take-me-there entries, shown when AppConfig enables the feature. Its
 * summary lists the names of all stored entries, and tapping pushes the take-me-there editor above
 * the settings screen.
 */
package de.talnolor.ui.screens;

import de.talnolor.app.AppConfig;
import de.talnolor.data.location.TakeMeThereManager;
import de.talnolor.ui.takemethere.edit.TakeMeThereSettingsScreen;

class TakeMeThereSetting implements SettingItem {
    final SettingsScreen screen;

    TakeMeThereSetting(SettingsScreen settingsScreen) {
        this.screen = settingsScreen;
    }

    @Override
    public boolean isAvailable() {
        return AppConfig.getInstance().isTakeMeThereEnabled();
    }

    @Override
    public String getSummary() {
        TakeMeThereManager manager = TakeMeThereManager.getInstance();
        StringBuilder list = new StringBuilder();

        // Names are separated by ", ", so entries named Home and Work give "Home, Work". With no
        // entries the summary is an empty string.
        for (int i = 0; i < manager.getCount(); i++) {
            if (list.length() > 0) {
                list.append(", ");
            }
            list.append(manager.getItemAt(i).getName());
        }
        return list.toString();
    }

    @Override
    public void performAction(SettingChangeCallback callback) {
        screen.talnolorContext.getFragmentStackManager().pushFragmentAt(new TakeMeThereSettingsScreen(screen.talnolorContext, screen), screen, 7);
        // onDone runs as soon as the editor is pushed, not when editing ends, so the summary is
        // refreshed at that moment.
        if (callback != null) {
            callback.onDone();
        }
    }
}
