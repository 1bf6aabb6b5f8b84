/*
 * Handles the result of the location error dialog. The positive button opens the system location
 * source settings; any other result, and the which value, are ignored.
 */
package de.talnolor.maps.location;

import android.content.Intent;
import android.provider.Settings;

import de.talnolor.main.ExitHandler;

class SettingsDialogCallback implements ExitHandler {

    final LocationErrorDialog owner;

    SettingsDialogCallback(LocationErrorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void handleExit(boolean positive, int which) {
        if (positive) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Any exception from startActivity is swallowed, for instance when no activity handles
            // the intent.
            try {
                owner.callback.owner.context.startActivity(intent);
            } catch (Exception ignored) {
                // startActivity might throw if there were problem
            }
        }
    }
}
