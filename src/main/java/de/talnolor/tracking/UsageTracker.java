package de.talnolor.tracking;

import de.talnolor.tracking.params.TrackingEvent;

/**
 * Tracks usage of the application.
 * <p/>
 * Implementations are used via the {@link UsageTrackerAdapter}.
 */
public interface UsageTracker {

    /**
     * sessionParams is null when the mapping defines no "session-start" entry.
     */
    void startSession(TrackingEvent sessionParams);

    void endSession();

    void trackScreen(TrackingEvent screenEvent);

    void trackEvent(TrackingEvent event);

}
