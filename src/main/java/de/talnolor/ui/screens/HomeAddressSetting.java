/*
 * Settings row for the home address, available only when AppConfig reports isBringMeHomeAvailable.
 * The summary shows the saved home's name or a placeholder. Tapping pushes a location search, and
 * HomeAddressCallback handles the chosen result.
 */
package de.talnolor.ui.screens;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.ui.request.ResultListener;

class HomeAddressSetting implements SettingItem {
    final SettingsScreen screen;

    HomeAddressSetting(SettingsScreen settingsScreen) {
        this.screen = settingsScreen;
    }

    @Override
    public boolean isAvailable() {
        return AppConfig.getInstance().isBringMeHomeAvailable();
    }

    @Override
    public String getSummary() {
        // A missing home address gives the placeholder string instead of a name.
        if (screen.preferences.getHome() == null) {
            return screen.getContext().getString(R.string.haf_settings_take_me_home_address_placeholder);
        }

        return screen.preferences.getHome().getName();
    }

    @Override
    public void performAction(SettingChangeCallback callback) {
        ResultListener resultListener = new HomeAddressCallback(this, callback);
        // When no home is saved, null is passed as the initial text, so the search is not
        // prefilled. Otherwise it starts with the current home's name.
        LocationSearchFragment lopt = new LocationSearchBuilder(screen.getContext(), screen, resultListener).setInitialText(screen.preferences.getHome() != null ? screen.preferences.getHome().getName() : null).build();
        screen.talnolorContext.getFragmentStackManager().pushFragmentAt(lopt, screen, 7);
    }
}
