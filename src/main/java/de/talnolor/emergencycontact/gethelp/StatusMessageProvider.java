/*
 * Builds the status texts from string resources: the update-in-progress message, the no-location
 * message, and the emergency message filled with coordinates, accuracy and battery level.
 */
package de.talnolor.emergencycontact.gethelp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;

import de.talnolor.android.sbahnberlin.R;

public class StatusMessageProvider {

    private final Context context;

    public StatusMessageProvider(@NonNull Context context) {
        this.context = context;
    }

    public CharSequence formatMessage(@NonNull String coordinates, int accuracy, int batteryLevel) {
        // The arguments are inserted into the template first, and the filled result is then parsed
        // as HTML, so its markup becomes styled text.
        return Html.fromHtml(context.getString(R.string.haf_emergency_message_template, coordinates, accuracy, batteryLevel));
    }

    public CharSequence getNoLocationMessage() {
        return context.getString(R.string.haf_emergency_no_location_available);
    }

    public CharSequence getLocationUpdateMessage() {
        return context.getString(R.string.haf_emergency_location_update_in_progress);
    }
}
