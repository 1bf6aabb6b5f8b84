/*
 * Used on wear devices in place of all configured trackers. start creates a WearManager and stop
 * discards it. Each event triggers a capability node search, and its WearEventCallback sends the
 * event once nodes are found. Screens are only logged, in debug builds.
 */
package de.talnolor.tracking;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import de.talnolor.utils.ContextUtils;
import de.talnolor.wear.WearManager;

import java.util.Map;

public class WearTracker implements Tracker {

    private Context context;
    /**
     * Package-visible so WearEventCallback can check and use it; it is null before start and after
     * stop.
     */
    WearManager wearClient;

    public WearTracker(Context context) {
        this.context = context;
    }

    @Override public void start() {
        wearClient = new WearManager(context);
    }

    @Override public void stop() {
        wearClient = null;
    }

    @Override public void trackScreen(Activity activity, String screenName, Map<String, String> params) {
        if (ContextUtils.isDebugBuild()) {
            Log.w("WearUsageTracker", "Tracking screens from wear not yet supported " + screenName + ": ");
        }
    }

    @Override public void trackEvent(String eventName, Map<String, String> params) {
        if (wearClient != null) {
            // find nodes first
            wearClient.getCapabilityNodes("tracking_provider", new WearEventCallback(this, eventName,params));
        }
    }

}
