/*
 * Base for the location back ends: it hands out request ids, owns the trackers keyed by their
 * CachePolicy, runs tracker timeouts on one background thread and logs received fixes into a short
 * history. Subclasses supply availability, one-shot requests and trackers. A caller takes an id
 * with addRequest or allocateId and must give it back with removeRequest or
 * removeRequestWithCallback; once the last id is released every tracker is stopped and told the
 * service disconnected. requestLocation runs a one-shot request on the calling thread, while
 * addLocationTracker starts one tracker per policy.
 */
package de.talnolor.location2;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;

import de.talnolor.app.permission.FineLocationPermission;
import de.talnolor.app.permission.PermissionCallback;
import de.talnolor.app.permission.PermissionRequestHost;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.CancelableRunnable;
import de.talnolor.cache.policy.CachePolicy;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.TextFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class LocationService implements PermissionCallback {

    /**
     * Static, so ids are unique across every service instance in the process.
     */
    private static final AtomicInteger nextId = new AtomicInteger();
    private final String tag = "LocationService";
    private final Set<Integer> activeIds = new HashSet<>();
    /**
     * One tracker per policy object; the map is concurrent, but adds and removes still go through
     * this object's lock.
     */
    private Map<CachePolicy, LocationTracker> trackers = new ConcurrentHashMap<>();
    protected Context context;
    private ScheduledExecutorService scheduler;
    private FineLocationPermission gpsCheck;

    private TalnolorDateTime lastPosition;
    private int lastLat = 0;
    private int lastLon = 0;
    private boolean enabled = false;
    private Vector<String> history = new Vector<>();

    protected LocationService(Context context) {
        // Keeps the application context, so the service does not hold on to an activity.
        this.context = context.getApplicationContext();
        // One worker thread, so timeout tasks run one after another and never on the caller's
        // thread.
        scheduler = Executors.newScheduledThreadPool(1);
        gpsCheck = new FineLocationPermission(context);
    }

    protected abstract boolean isAvailable();

    public synchronized int allocateId() {
        hasActiveIds();
        // Ids start at 0 and grow by one per call; getAndIncrement wraps to negative values after
        // Integer.MAX_VALUE.
        int id = nextId();
        activeIds.add(id);
        return id;
    }

    private boolean hasActiveIds() {
        return !activeIds.isEmpty();
    }

    private synchronized int nextId() {
        return nextId.getAndIncrement();
    }

    public synchronized int addRequest(PermissionRequestHost callback) {
        // Registers this service for permission results before the id is handed out.
        callback.addResultCallback(this);
        return allocateId();
    }

    public void removeRequest(int id) {
        // Releasing an unknown or already released id does nothing.
        if (releaseId(id)) {
            // stops all trackers once the last request is gone
            stopAll();
        }
    }

    /**
     * Returns whether the id was active.
     */
    private synchronized boolean releaseId(int id) {
        if (!hasRequest(id)) {
            return false;
        }
        activeIds.remove(id);
        return true;
    }

    private boolean hasRequest(int id) {
        return activeIds.contains(id);
    }

    public void removeRequestWithCallback(int id, PermissionRequestHost callback) {
        // An unknown id returns early, leaving the permission callback registered.
        if (!releaseId(id)) {
            return;
        }
        // stopAll returns early while other ids remain, and the callback is still removed in that
        // case.
        stopAll();
        callback.removeResultCallback(this);
    }

    @NonNull
    abstract protected CallbackRequest createRequest(@NonNull LocationCallback callback);

    protected abstract LocationTracker createTracker(CachePolicy request);

    public boolean checkPermission() {
        return gpsCheck.isGranted();
    }

    @Override
    public synchronized void onPermissionResult(int requestCode, String[] permissions,
                                                        int[] grantResults) {
        // Reacts only to results that include the fine location permission, and only while some
        // request holds an id.
        if (Arrays.asList(permissions).contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (hasActiveIds()) {
                checkPermission();
            }
        }
    }

    public CancelableRunnable requestLocation(@NonNull LocationCallback callback) {
        CallbackRequest request = createRequest(callback);
        // Runs the request synchronously; the returned handle lets the caller cancel delivery
        // afterwards.
        request.run();
        return request;
    }

    public synchronized void addLocationTracker(CachePolicy request) {
        // A policy that is already tracked is ignored, so repeated calls with the same policy
        // never start a second tracker.
        if (!trackers.containsKey(request)) {
            LocationTracker tracker = createTracker(request);
            trackers.put(request, tracker);
            tracker.start();
        }
    }

    public synchronized boolean isLocationEnabled() {
        try {
            int locationMode = Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.LOCATION_MODE);
            // LOCATION_MODE 0 means location is off; any other mode counts as enabled.
            return locationMode != 0;
        } catch (Settings.SettingNotFoundException e) {
            if (ContextUtils.isDebugBuild()) {
                Log.e(tag, "", e);
            }
            // A missing setting is treated as location off.
            return false;
        }
    }

    public synchronized void removeLocationTracker(CachePolicy request) {
        LocationTracker tracker = trackers.get(request);
        if (tracker != null) {
            // Stops the tracker before dropping it; a policy with no tracker is ignored, so
            // repeated removal does nothing.
            tracker.stop();
            trackers.remove(request);
        }
    }

    private void stopAll() {
        List<LocationTracker> stopped;
        synchronized (this) {
            // Only tears down once no request ids remain.
            if (hasActiveIds()) {
                return;
            }
            stopped = new ArrayList<>(trackers.values());
            trackers.clear();
        }
        // Trackers are stopped without holding this lock, since their callbacks may call back into
        // this service. The finished flag turns later timeouts into no-ops.
        for (LocationTracker lt : stopped) {
            lt.stop();
            // Each stopped tracker reports SERVICE_DISCONNECTED to its listener unless it has
            // already finished.
            lt.onError(LocationError.SERVICE_DISCONNECTED);
        }
    }

    void scheduleTask(long delay, Runnable task) {
        // Negative delays are dropped; a delay of 0 runs the task as soon as the worker thread is
        // free.
        if (delay < 0) {
            return;
        }
        scheduler.schedule(task, delay, TimeUnit.MILLISECONDS);
    }

    protected void onLocation(LocationFix location) {
        // Nothing is recorded while the service is disabled, or for a null fix.
        if (!enabled || location == null) {
            return;
        }
        int lat = location.getLatE6();
        int lon = location.getLonE6();
        TalnolorDateTime time = new TalnolorDateTime();
        // Seeds the reference from the first fix, so that fix is compared with itself below.
        if (lastLat == 0 && lastLon == 0) {
            lastLat = lat;
            lastLon = lon;
        }
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(lat).append("#");
        strBuilder.append(lon).append("#");
        strBuilder.append(location.getAccuracy()).append("#");
        // Entries are separated by '#': the two E6 coordinates and the accuracy, then time and
        // date of the last move, then time and date of this fix.
        strBuilder.append(TextFormatter.formatTimeShort(context, lastPosition)).append("#");
        strBuilder.append(formatDate(lastPosition)).append("#");
        strBuilder.append(TextFormatter.formatTimeShort(context, time)).append("#");
        strBuilder.append(formatDate(time));
        String entry = strBuilder.toString();
        // keep at most 50 entries, dropping the oldest
        while (history.size() >= 50) {
            history.removeElementAt(0);
        }
        history.addElement(entry);
        // replace the previous entry if the position did not move beyond the accuracy
        if (Math.abs(lat - lastLat) <= location.getAccuracy()
                && Math.abs(lon - lastLon) <= location.getAccuracy() && history.size() > 1) {
            // Example: with accuracy 20, a move from 100 to 115 in both coordinates drops the
            // previous entry, while a move of 25 keeps both and stamps lastPosition, which
            // therefore holds the time of the last real move.
            history.removeElementAt(history.size() - 2);
        } else {
            lastPosition = time;
        }
        // The reference follows every fix, so slow drift in steps within the accuracy never counts
        // as a move.
        lastLat = lat;
        lastLon = lon;
    }

    private String formatDate(TalnolorDateTime date) {
        // Builds the year, month and day with zero-padded month and day; Calendar months start at
        // 0, so month 2 and day 5 end in 0305.
        StringBuilder sb = new StringBuilder();
        sb.append(date.getField(Calendar.YEAR));
        if (date.getField(Calendar.MONTH) + 1 < 10) {
            sb.append("0");
        }
        sb.append(date.getField(Calendar.MONTH) + 1);
        if (date.getField(Calendar.DAY_OF_MONTH) < 10) {
            sb.append("0");
        }
        sb.append(date.getField(Calendar.DAY_OF_MONTH));
        return sb.toString();
    }

}
