package de.talnolor.net;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.common.R;
import de.talnolor.data.Connection2;
import de.talnolor.data.Location2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSON payload for a connection or a location and posts it to the landing page service on
 * a new thread.
 */
public class InterAppLinkSender {

    Context context;

    public InterAppLinkSender(Context context) {

        this.context = context;
    }

    /**
     * Sends the details of a connection to the landing page service and passes the resulting URL
     * to the given {@link LandingPageCallback}.
     *
     * @param connection to be sent
     * @param sendArrivalOnly whether the payload is sent in "arrival" mode instead of "conrec" mode
     */
    public void shareConnection(@NonNull Connection2 connection, boolean sendArrivalOnly, @NonNull LandingPageCallback callback) {

        JSONObject payload = connectionPayload(connection, sendArrivalOnly);
        launchSend(payload, callback);
    }

    /**
     * Sends the details of a location, station or stop to the landing page service and passes the
     * resulting URL to the given {@link LandingPageCallback}
     *
     * @param location the location to be sent
     */
    public void shareLocation(@NonNull Location2 location, @NonNull LandingPageCallback callback) {

        JSONObject payload = locationPayload(location);
        launchSend(payload, callback);
    }

    private void launchSend(JSONObject payload, @NonNull LandingPageCallback callback) {

        // A payload that failed to build is dropped, and the callback is never invoked in that
        // case.
        if (payload == null) {

            return;
        }

        // run the server request in a separate thread
        // handle server responses on the callback object

        Runnable postSpot = new LandingPageIdTask(this, payload, callback);
        // The callback is invoked on this new thread, not on the caller's.
        new Thread(postSpot).start();
    }

    private JSONObject buildPayload(String mode) throws JSONException {

        // Every payload carries the app's import URL, i.e. the configured scheme followed by
        // "://import", plus the mode.
        String appScheme = this.context.getString(R.string.haf_inter_app_scheme) + "://import";
        JSONObject payload = new JSONObject();
        payload.put("android_url", appScheme);
        payload.put("mode", mode);
        return payload;
    }

    private JSONObject connectionPayload(Connection2 connection, boolean shortForm) {

        JSONObject payload = null;

        try {

            // sendArrivalOnly selects mode "arrival", otherwise "conrec". vh holds the route text.
            payload = buildPayload(shortForm ? "arrival" : "conrec");
            payload.put("vh", connection.getRouteText());
        }
        catch (JSONException e) {
            // Null here makes launchSend skip the request.
            return null;
        }

        return payload;
    }

    private JSONObject locationPayload(Location2 location) {

        JSONObject payload = null;

        try {

            payload = buildPayload("loc");
            payload.put("name", location.getName());
            payload.put("lid", location.getPathLabel());
        }
        catch (JSONException e) {
            return null;
        }

        return payload;
    }
}
