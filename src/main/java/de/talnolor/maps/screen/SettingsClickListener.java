/*
 * Routes clicks on the live map settings screen by view id: the OK button confirms through the
 * settings page, and the train position button opens the mode chooser dialog.
 */
package de.talnolor.maps.screen;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;

class SettingsClickListener implements View.OnClickListener {

    final LiveMapSettingsScreen settings;

    SettingsClickListener(LiveMapSettingsScreen settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_livemap_ok) {
            settings.settingsPage.confirm();
        } else if (view.getId() == R.id.button_livemap_trainposmode) {
            settings.getDate();
        }
    }
}
