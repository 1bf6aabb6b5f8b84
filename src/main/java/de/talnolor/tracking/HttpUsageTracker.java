/*
 * Reports screens and events by appending the event name to a base URL and substituting the app
 * version placeholder. Each event then fires its request on a new thread, while session start and
 * end send nothing.
 */
package de.talnolor.tracking;

import android.content.Context;
import android.content.pm.PackageManager;

import de.talnolor.tracking.params.TrackingEvent;

class HttpUsageTracker implements UsageTracker {

    private String url;
    /**
     * Package-visible so HttpRequestTask can reach it through its owner.
     */
    Context context;

    public HttpUsageTracker(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override public void startSession(TrackingEvent event) {
        // nothing to do here
    }

    @Override public void endSession() {
        // nothing to do here
    }

    @Override public void trackScreen(TrackingEvent screenEvent) {
        sendEvent(screenEvent);
    }

    @Override public void trackEvent(TrackingEvent event) {
        sendEvent(event);
    }

    private void sendEvent(TrackingEvent event) {

        String eventName = event.getName();

        // Events with an empty name are skipped, so no request goes to the bare base URL.
        if (!eventName.equals("")) {
            String fullUrl = url + eventName;
            String urlWithVersion = appendAppVersion(context, fullUrl);
            (new Thread(new HttpRequestTask(this, urlWithVersion))).start();
        }

    }

    // replaces the <WBVERSION> placeholder with the app version, dots replaced by dashes
    private static String appendAppVersion(Context context, String eventUrl) {
        if (eventUrl.contains("<WBVERSION>")) {
            // If the package lookup fails, the placeholder is replaced by an empty string.
            // Example: version 2.4.1 becomes 2-4-1 in the URL.
            String appVersion = "";
            try {
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                appVersion = appVersion.replace('.','-');
            } catch (PackageManager.NameNotFoundException e) {
                // nothing to do here
            }
            return eventUrl.replace("<WBVERSION>", appVersion);
        }
        else return eventUrl;
    }
}
