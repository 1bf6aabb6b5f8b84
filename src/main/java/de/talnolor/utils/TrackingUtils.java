/*
 * Maps settings keys and subscription codes to tracking names, action labels and event names, and
 * sends subscription events through TrackingManager. The three subscription-tracking methods share
 * one action mapping of codes 1, 2 and 4. They differ in the type parameter they attach and in
 * when they skip tracking.
 */
package de.talnolor.utils;

import android.support.annotation.NonNull;

import de.talnolor.app.AppConfig;
import de.talnolor.notification.push.AlertType;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

import java.util.List;

public class TrackingUtils {
    /**
     * Get tracking name from settings name.
     */
    public static String getTrackingName(String name) {
        // Switching on a null String throws NullPointerException, and unknown keys map to
        // "undefined".
        switch (name) {
            case "cr":
                return "connection";
            case "loc":
                return "location";
            case "drag_and_drop":
                return "dragdrop";
            case "map":
                return "map";
            case "cro":
                return "savedtrip";
            case "st":
                return "stations";
            case "nearby":
                return "nearby";
            default:
                return "undefined";
        }
    }

    /**
     * Get tracking action from settings name.
     */
    public static String getTrackingAction(String name) {
        switch (name) {
            case "cr":
                return "CONNECTION";
            case "loc":
                return "LOCATION";
            case "drag_and_drop":
                return "DRAG_AND_DROP";
            case "map":
                return "MAP";
            case "cro":
                return "STORED_CONNECTION";
            case "st":
                return "STATION";
            case "nearby":
                return "NEARBY";
            default:
                // Unknown keys give an empty action, so matchesSetting then matches only a
                // configured empty value.
                return "";
        }
    }

    public static boolean matchesSetting(String thePref, String theAction) {
        // Only the first element of the configured array is compared. The result is true when the
        // action label for theAction equals it, so key "st" matches a configured "STATION".
        String pref = AppConfig.getInstance().getStringArray(thePref, "")[0];
        String action = getTrackingAction(theAction);
        return action.equals(pref);
    }

    /**
     * Tracks the creation/editing of a subscription.
     *
     * @param theTrackingAction TrackingAction constant (add, edit, delete)
     */
    public static void trackAlarm(int theTrackingAction, final int theType) {
        String action = "";
        switch (theTrackingAction) {
            case 1:
                action = "subscription-added";
                break;
            case 2:
                action = "subscription-edited";
                break;
            case 4:
                action = "subscription-deleted";
                break;
        }

        // Any other action code leaves the action empty, yet the event is still sent when the type
        // is known.
        String type = "";
        switch (theType) {
            case 1:
                type = "journeyalarm";
                break;
            case 2:
                type = "tripalarm";
                break;
            case 3:
                type = "commuteralarm";
                break;
        }
        // Type codes other than 1, 2 and 3 send nothing.
        if (type.equals("")) return;
        TrackingManager.trackEvent(action, new TrackingParam("type", type));
    }

    /**
     * Tracks the creation/editing of a subscription.
     *
     * @param theTrackingAction TrackingAction constant (add, edit, delete)
     * @param theAlertType      only {@link AlertType#CONNECTION_REMINDER} is tracked
     */
    public static void trackAlarm(int theTrackingAction, final AlertType theAlertType) {

        // Every other alert type, including null, returns without tracking.
        if (AlertType.CONNECTION_REMINDER != theAlertType)
            return;

        String action = "";
        switch (theTrackingAction) {
            case 1:
                action = "subscription-added";
                break;
            case 2:
                action = "subscription-edited";
                break;
            case 4:
                action = "subscription-deleted";
                break;
        }

        // This overload always reports the type hoponoffalarm, whatever action code was given.
        TrackingManager.trackEvent(action, new TrackingParam("type", "hoponoffalarm"));
    }

    /**
     * Tracks the creation/editing of a subscription.
     *
     * @param theTrackingAction TrackingAction constant (add, edit, delete)
     */
    public static void trackNewsAlarm(int theTrackingAction) {
        String action = "";
        switch (theTrackingAction) {
            case 1:
                action = "subscription-added";
                break;
            case 2:
                action = "subscription-edited";
                break;
            case 4:
                action = "subscription-deleted";
                break;
        }
        // The event is sent for any action code, and unknown codes leave the event name empty.
        TrackingManager.trackEvent(action, new TrackingParam("type", "newsalarm"));
    }

    @NonNull
    public static TrackingParam[] toTrackingParams(List<de.talnolor.tracking.params.TrackingParam> trackingParams) {
        // Converts element by element in list order, copying key and value, so an empty list gives
        // an empty array.
        TrackingParam[] params = new TrackingParam[trackingParams.size()];
        for (int i = 0; i < trackingParams.size(); i++) {
            de.talnolor.tracking.params.TrackingParam trackingParam = trackingParams.get(i);
            params[i] = new TrackingParam(trackingParam.getKey(), trackingParam.getValue());
        }
        return params;
    }
}
