package de.talnolor.tracking;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import de.talnolor.app.AppPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Provides tracking interface to application code.
 *
 * This implementation allows to use several trackers at once. Trackers are configured via the
 * haf_configured_trackers and haf_tracking_mapping resources. They are only started if tracking is enabled.
 *
 * Calls to trackEvent, trackScreen, startTracking and stopTracking can be made from different threads, as they are
 * synchronized.
 *
 * Moreover, multiple concurrent tracking sessions are supported. These are handled reference counted: If two classes
 * wish to track Screens/Events, each registers itself via startTracking and then records events. After both are done
 * tracking, each calls stopTracking again. Then tracking is stopped, the same way it was started. This is achieved by
 * handing out an id for every startTracking call and internally starting/stopping the trackers only once for all
 * participants.
 *
 * Simple usage example: (Does not track at all, as no session is started!)
 *  TrackingManager.trackEvent("Some Event");
 *  TrackingManager.trackScreen(this, "Some Activity");
 *
 * Corrected usage example: (Tracks SESSION START, EVENT, SCREEN and SESSION END)
 *  int trackerId = TrackingManager.startTracking(context);
 *  TrackingManager.trackEvent("Some Event");
 *  TrackingManager.trackScreen(this,"Some Activity");
 *  TrackingManager.stopTracking(trackerId);
 *
 * Multi-session example:
 *  int tracker1Id = TrackingManager.startTracking(context);    // -> SESSION START
 *  int tracker2Id = TrackingManager.startTracking(context);
 *  TrackingManager.trackEvent("Event 1");                      // -> EVENT
 *  TrackingManager.trackEvent("Event 2");                      // -> EVENT
 *  TrackingManager.stopTracking(tracker1Id);
 *  TrackingManager.trackEvent("Event 3");                      // -> EVENT
 *  TrackingManager.stopTracking(tracker2Id);                   // -> SESSION END
 */
public class TrackingManager {

    private static List<Tracker> trackers;
    private static String currentScreen;
    /**
     * Ids increase from this start value and are never reused within the process.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(666);
    /**
     * Only touched inside synchronized methods, under the class lock.
     */
    private static final Set<Integer> activeIds = new HashSet<>();

    /**
     * The caller must hold the class lock. Trackers are built once and kept until releaseTrackers
     * drops them.
     */
    private static void initTrackers(Context context) {
        if (trackers == null) {
            trackers = TrackerFactory.createTrackers(context);
        }
    }

    public static synchronized int startTracking(Context context) {
        int id = nextId();
        // The id is registered even when tracking is disabled, so stopTracking behaves the same
        // either way.
        if (AppPreferences.getInstance().isTrackingEnabled()) {
            // Only the call that opens the first session starts the trackers. If tracking was
            // disabled at that moment, later calls won't start them until every session has ended.
            if (!hasActiveSessions()) {
                initTrackers(context);
                for (Tracker tracker : trackers) {
                    tracker.start();
                }
            }
        }
        activeIds.add(id);
        return id;
    }

    private static synchronized void releaseTrackers() {
        if (!hasActiveSessions() && trackers != null) {
            for (Tracker tracker : trackers) {
                tracker.stop();
            }
            // Dropping the list makes the next first session rebuild the trackers from
            // configuration.
            trackers = null;
        }
    }

    public static synchronized void stopTracking(int id) {
        // Unknown or already stopped ids are ignored, so stopping twice is harmless.
        if (!isActive(id)) {
            return;
        }
        activeIds.remove(id);
        releaseTrackers();
    }

    public static synchronized void stopAll() {
        activeIds.clear();
        releaseTrackers();
    }

    private static synchronized int nextId() {
        return idCounter.getAndIncrement();
    }

    private static boolean hasActiveSessions() {
        return !activeIds.isEmpty();
    }

    private static boolean isActive(int id) {
        return activeIds.contains(id);
    }

    /**
     * Tracks an event.
     *
     * @param eventId String which is used to look up required info from a mapper specified in the respective
     *                implementation.
     * @param eventParams Optional parameters. will be mapped by the lower layers, if they are defined in their mapper.
     */
    public static synchronized void trackEvent(String eventId, TrackingParam... eventParams) {
        // While no trackers are started, events are dropped, not queued.
        if (trackers != null) {
            for (Tracker tracker : trackers) {
                // Each tracker gets its own map, so changes made by one cannot reach the next.
                tracker.trackEvent(eventId, toParamMap(eventParams));
            }
        }
    }

    /**
     * Tracks a screen call.
     *
     * Screen calls are only routed to the lower layers, if they represent a *new* screen, aka only if
     * screenName is different from the last tracked screen. Calls containing the same screenName as the last tracked
     * screen are ignored.
     *
     * @param activity Provides lower layers access to necessary (platform specific) functionality.
     * @param screenName String which is used to look up required info from a mapper specified in the respective
     *                   implementation.
     * @param screenParams Optional parameters. will be mapped by the lower layers, if they are defined in their mapper.
     */
    public static synchronized void trackScreen(@Nullable Activity activity, String screenName,
                                                TrackingParam... screenParams) {
        if (trackers != null) {
            // currentScreen is not reset by releaseTrackers, so repeating the last screen name
            // after a restart is still ignored.
            if (!TextUtils.equals(screenName, currentScreen)) {
                for (Tracker tracker : trackers) {
                    tracker.trackScreen(activity, screenName, toParamMap(screenParams));
                }
                // Only updated while trackers exist, so screens reported while stopped never
                // become the last screen.
                currentScreen = screenName;
            }
        }
    }

    private static Map<String, String> toParamMap(TrackingParam[] eventParams) {

        // With duplicate keys, the last param wins.
        Map<String, String> result = new HashMap<>(eventParams.length);
        for (TrackingParam p : eventParams) {
            result.put(p.key, p.value);
        }

        return result;
    }

}
