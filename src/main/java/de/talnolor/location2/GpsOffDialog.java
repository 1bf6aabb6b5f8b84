/*
 * Builds a dialog telling the user that location is off or could not be found, depending on the
 * error, with settings and cancel buttons. LocationRequest2 posts it to the main thread, and the
 * button chosen is handled by GpsSettingsListener.
 */
package de.talnolor.location2;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.screens.MessageDialog;

class GpsOffDialog implements Runnable {

    final LocationRequest2 request;
    final LocationError error;

    GpsOffDialog(LocationRequest2 request, LocationError error) {
        this.request = request;
        this.error = error;
    }

    @Override
    public void run() {
        String title = request.appContext.getContext().getString(R.string.haf_gps_off_title);
        int message;
        // Only ERR_NO_PROVIDER gets the hint to turn location on; every other error, including a
        // permission denial, shows the not-found text.
        switch (error) {
            case ERR_NO_PROVIDER:
                message = R.string.haf_gps_off_hint;
                break;
            default:
                message = R.string.haf_gps_not_found;
        }
        String messageTxt = request.appContext.getContext().getString(message);
        // All texts come from the request's host context, and the user's choice goes to
        // GpsSettingsListener through the dialog's exit handler.
        new MessageDialog(request.appContext.getContext(), new GpsSettingsListener(this), title,
                messageTxt, 0, request.appContext.getContext().getString(R.string.haf_settings),
                request.appContext.getContext().getString(R.string.haf_cancel)).show();
    }

}
