/*
 * Bridges BaseTracker's mapping-driven hooks to a UsageTracker by forwarding each resolved
 * TrackingEvent unchanged, including a null session-start event. TrackerFactory wraps the simple,
 * http and reflectively loaded trackers in it.
 */
package de.talnolor.tracking;

import android.app.Activity;
import android.content.Context;

import de.talnolor.app.config.tracking.TrackingParser;
import de.talnolor.tracking.params.TrackingEvent;

/**
 * Adapter class providing {@link UsageTracker} implementations with correct input data.
 */
class UsageTrackerAdapter extends BaseTracker {

    private UsageTracker tracker;

    UsageTrackerAdapter(Context context, UsageTracker tracker, TrackingParser eventMapping) {
        super(context, eventMapping);
        this.tracker = tracker;
    }

    @Override protected void onSessionStart(TrackingEvent sessionStart) {
        tracker.startSession(sessionStart);
    }

    @Override protected void onSessionEnd() {
        tracker.endSession();
    }

    @Override protected void onEvent(TrackingEvent trackedEvent) {
        tracker.trackEvent(trackedEvent);
    }

    /**
     * The activity is dropped because UsageTracker.trackScreen takes only the event.
     */
    @Override protected void onScreen(Activity activity, TrackingEvent trackedScreen) {
        tracker.trackScreen(trackedScreen);
    }

}
