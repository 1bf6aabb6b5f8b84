package de.talnolor.tracking;

import android.app.Activity;

import java.util.Map;

/**
 * Tracks usage of the application.
 * <p/>
 * Implementations can be used via the {@link de.talnolor.tracking.TrackingManager} API.
 */
interface Tracker {

    /**
     * start and stop bracket a session; TrackingManager calls each once for all active sessions.
     */
    void start();

    void trackScreen(Activity activity, String screenName, Map<String, String> params);

    void trackEvent(String eventId, Map<String, String> params);

    void stop();

}
