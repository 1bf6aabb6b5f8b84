/*
 * Connects a FirebaseTrackerBase, which TrackerFactory creates by reflection at most once per
 * tracker list, to BaseTracker's mapping-driven routing. That routing resolves keys into
 * TrackingEvent objects before calling the four hooks overridden here.
 */
package de.talnolor.tracking;

import android.app.Activity;
import android.content.Context;

import de.talnolor.app.config.tracking.TrackingParser;
import de.talnolor.tracking.params.TrackingEvent;

class FirebaseTrackingAdapter extends BaseTracker {

    private FirebaseTrackerBase firebaseTracker;

    FirebaseTrackingAdapter(Context context, FirebaseTrackerBase firebaseTracker, TrackingParser eventMapping) {

        super(context, eventMapping);
        this.firebaseTracker = firebaseTracker;
    }

    @Override protected void onSessionStart(TrackingEvent sessionStart) {

    }

    @Override protected void onSessionEnd() {
    }

    @Override protected void onEvent(TrackingEvent trackedEvent) {
    }

    @Override protected void onScreen(Activity activity, TrackingEvent trackedScreen) {
    }

}
