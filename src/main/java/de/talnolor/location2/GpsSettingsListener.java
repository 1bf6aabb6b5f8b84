/*
 * Handles the location dialog's result: for either button it restores the request's screen and
 * reports a null location with the request code to the result listener. Only a positive choice
 * then opens the system location settings.
 */
package de.talnolor.location2;

import android.content.Intent;
import android.provider.Settings;

import de.talnolor.main.ExitHandler;

class GpsSettingsListener implements ExitHandler {

    final GpsOffDialog dialog;

    GpsSettingsListener(GpsOffDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleExit(boolean positive, int which) {
        dialog.request.appContext.getFragmentStackManager().replaceFragment(dialog.request.screen,
                dialog.request.screen, dialog.request.stackName, 9);
        dialog.request.callback.onResult(null, dialog.request.requestCode);
        if (positive) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Opening the settings may fail; any exception is ignored, since the request has
            // already been answered with null.
            try {
                dialog.request.appContext.getContext().startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

}
