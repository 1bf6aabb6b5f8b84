/*
 * Turns string keys and plain parameter maps into TrackingEvent objects using a TrackingParser
 * mapping, then hands them to four abstract hooks that subclasses implement. start looks up the
 * "session-start" entry and, if present, builds its event from device and app details, while stop
 * only forwards to onSessionEnd. trackEvent accepts keys that are mapped or that the parser
 * reports as internal, but trackScreen accepts only mapped screen keys. Any other key is dropped,
 * with a warning in debug builds.
 */
package de.talnolor.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import de.talnolor.app.config.tracking.TrackingElement;
import de.talnolor.app.config.tracking.TrackingParser;
import de.talnolor.tracking.params.TrackingEvent;
import de.talnolor.utils.ContextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class for Trackers.
 * <p/>
 * Gets configured by an event mapping ({@link TrackingParser}) and generates events to track using this class. These
 * events get routed to {@link #onEvent(TrackingEvent)}, {@link #onScreen(Activity, TrackingEvent)}, etc. and must be
 * overriden to handle them.
 */
abstract class BaseTracker implements Tracker {

    private Context context;
    /**
     * May be the same parser instance as other trackers built from the same mapping resource.
     */
    private TrackingParser eventMapping;

    BaseTracker(Context context, TrackingParser eventMapping) {
        this.context = context;
        this.eventMapping = eventMapping;
    }

    @Override public void start() {

        TrackingElement session = eventMapping.getSession("session-start");
        // Without a session-start entry subclasses receive null instead of an event, so every
        // onSessionStart implementation must accept null.
        if (session == null) {
            this.onSessionStart(null);
        } else {
            TrackingEvent event = TrackingEvent.fromNode(session, buildSessionParams());
            this.onSessionStart(event);
        }
    }

    @Override public void stop() {
        onSessionEnd();
    }

    @Override public void trackEvent(String key, Map<String, String> params) {
        // lookup event mapping by key
        TrackingElement eventConfig = eventMapping.getEvent(key);
        if (eventConfig != null) {
            // create new TrackingEvent with params from node
            onEvent(TrackingEvent.fromNode(eventConfig, params));
        } else if (eventMapping.isInternal(key)) {
            // Internal keys have no mapping node, so the event is created directly from the key
            // and the caller's parameters.
            onEvent(TrackingEvent.create(key, params));
        } else {
            // report error if debugging
            if (ContextUtils.isDebugBuild())
                Log.w("TRACKING", "No event defined with key: " + key);
        }
    }

    @Override public void trackScreen(Activity activity, String key, Map<String, String> params) {
        TrackingElement screenConfig = eventMapping.getScreen(key);
        if (screenConfig != null) {
            onScreen(activity, TrackingEvent.fromNode(screenConfig, params));
        } else {
            if (ContextUtils.isDebugBuild()) {
                Log.w("TRACKING", "No screen defined with key: " + key);
            }
        }
    }

    /**
     * Collects fixed keys describing the device and the app. The app version falls back to
     * "unknown" if the package lookup fails, so the map always holds five entries.
     */
    private Map<String, String> buildSessionParams() {

        Map<String, String> result = new HashMap<>();
        result.put("platform", "Android");
        result.put("os-version", Build.VERSION.RELEASE);
        result.put("device-vendor", Build.MANUFACTURER);
        result.put("device-model", Build.MODEL);
        try {
            result.put("app-version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                    .versionName);
        } catch (PackageManager.NameNotFoundException e) {
            result.put("app-version", "unknown");
        }

        return result;
    }

    protected abstract void onSessionStart(TrackingEvent sessionStart);

    protected abstract void onSessionEnd();

    protected abstract void onEvent(TrackingEvent trackedEvent);

    /**
     * The activity is passed through unchanged from trackScreen.
     */
    protected abstract void onScreen(Activity activity, TrackingEvent trackedScreen);

}
