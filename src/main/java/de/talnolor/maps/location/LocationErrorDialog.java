/*
 * Shows a dialog for a location error with a settings button and a cancel button; the chosen
 * button is handled by SettingsDialogCallback.
 */
package de.talnolor.maps.location;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.location2.LocationError;
import de.talnolor.ui.screens.MessageDialog;

class LocationErrorDialog implements Runnable {

    final LocationCallback callback;
    final LocationError error;

    LocationErrorDialog(LocationCallback callback, LocationError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        String title = callback.owner.context.getString(R.string.haf_gps_off_title);
        int messageId;
        // ERR_NO_PROVIDER gets the hint to turn location on, and every other error gets the
        // not-found message. The title is the same in both cases.
        switch (error) {
            case ERR_NO_PROVIDER:
                messageId = R.string.haf_gps_off_hint;
                break;
            default:
                messageId = R.string.haf_gps_not_found;
                break;
        }
        String message = callback.owner.context.getString(messageId);
        MessageDialog dialog = new MessageDialog(callback.owner.context, new SettingsDialogCallback(this),
                title, message, 0,
                callback.owner.context.getString(R.string.haf_settings),
                callback.owner.context.getString(R.string.haf_cancel));
        dialog.show();
    }
}
