/*
 * Writes each session boundary, screen and event to logcat under one tag. An event is formatted as
 * a prefix plus its name, followed by one tab-indented key: value line per parameter.
 */
package de.talnolor.tracking;

import android.util.Log;

import de.talnolor.tracking.params.TrackingParam;
import de.talnolor.tracking.params.TrackingEvent;

/**
 * {@link UsageTracker} implementation writing events to logcat.
 */
class SimpleUsageTracker implements UsageTracker {

    private static final String TAG = "TRACKING";

    @Override public void startSession(TrackingEvent event) {
        // A null session event comes from BaseTracker when no session-start mapping exists, so
        // only the plain marker is logged.
        if (event != null) {
            logEvent("SESSION START: ", event);
        } else {
            Log.i(TAG, "SESSION START");
        }
    }

    @Override public void endSession() {
        Log.i(TAG, "SESSION END");
    }

    @Override public void trackScreen(TrackingEvent screenEvent) {
        logEvent("SCREEN: ", screenEvent);
    }

    @Override public void trackEvent(TrackingEvent event) {
        logEvent("EVENT: ", event);
    }

    /**
     * Example: an event named search with parameter q=x logs "EVENT: search", a newline, then a
     * tab and "q: x".
     */
    private void logEvent(String inline, TrackingEvent event) {

        StringBuilder s = new StringBuilder();
        s.append(inline);
        s.append(event.getName());
        s.append("\n");
        for (TrackingParam p : event.getParams()) {
            s.append("\t");
            s.append(p.getKey());
            s.append(": ");
            s.append(p.getValue());
            s.append("\n");
        }

        Log.i(TAG, s.toString());
    }
}
