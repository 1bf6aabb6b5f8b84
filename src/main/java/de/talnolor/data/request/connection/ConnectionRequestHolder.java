package de.talnolor.data.request.connection;

import android.content.Context;
import android.support.annotation.Nullable;

import de.talnolor.app.AppConfig;
import de.talnolor.app.permission.FineLocationPermission;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.RequestProfileManager;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestParams;
import de.talnolor.main.LocationCache;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.LocationUtils;

/**
 * A class that holds a ConnectionRequest.
 *
 * The class stores the request in a key-value storage so that it can be
 * restored later.
 */
public class ConnectionRequestHolder {
    private ConnectionRequest request;

    /**
     * Creates new request holder.
     */
    public ConnectionRequestHolder() {
        this(false, false);
    }

    /**
     * Creates new request holder.
     *
     * @param now          if true, possibly apply now mode
     * @param forceReverse if true, allow round trips
     */
    public ConnectionRequestHolder(boolean now, boolean forceReverse) {
        init(now, forceReverse);
    }

    /**
     * Storage for the request.
     */
    private final KeyValueStore log = StorageManager.open("ConnectionRequest");

    /**
     * Returns the stored request.
     *
     * @return connection request
     */
    public ConnectionRequest getRequest() {
        return request;
    }

    /**
     * Sets the request to use.
     *
     * @param request the request to store
     */
    public void setRequest(ConnectionRequest request) {
        this.request = request;
        saveRequest();
    }

    /**
     * Initializes the request.
     *
     * @param now          if true, possibly apply now mode
     * @param forceReverse if true, allow round trips
     */
    private void init(boolean now, boolean forceReverse) {
        // The saved request is loaded first, because it either becomes the request or supplies the
        // fields copied below.
        ConnectionRequest lastRequest = loadSavedRequest();

        // With REQUEST_KEEP_OPTIONS the saved request is used as a whole. Otherwise an active
        // profile request is used, if there is one.
        if (AppConfig.getInstance().getBoolean("REQUEST_KEEP_OPTIONS" , false)) {
            request = lastRequest;
        } else if (RequestProfileManager.isEnabled()) {
            request = loadFromProfile();
        }

        // Falls back to an empty request, so request is never null after init.
        if (request == null) {
            request = new ConnectionRequest(null, null, null);
        }

        // Only departure, target, time and round-trip setting are taken over from the saved
        // request. The profile's other options stay.
        if (lastRequest != null && lastRequest != request) {
            // overwrite departure place, target and some options
            request.setStartLocation(lastRequest.getStartLocation());
            request.setTarget(lastRequest.getTarget());
            request.setDate(lastRequest.getDate());
            request.setAllowRoundTrip(lastRequest.isAllowRoundTrip());
        }

        // Applied after the copy, so forceReverse always wins over the saved round-trip setting.
        if (forceReverse) {
            request.setAllowRoundTrip(true);
        }

        if (now) {
            applyNowMode();
        }
    }

    @Nullable
    private ConnectionRequest loadSavedRequest() {
        ConnectionRequest rp = null;
        String rpData = log.get("rp");
        if (rpData != null) {
            rp = RequestParams.deserializeAs(ConnectionRequest.class, rpData);
        }

        // Values stored under separate keys are used only when no serialized request exists.
        // Reading them also removes them, so this works once.
        if (rp == null && !AppConfig.getInstance().getBoolean("REQUEST_KEEP_OPTIONS" , false)) {
            // create request from the separately stored values if no request is stored and the options are not kept
            rp = createFromDefaults();
        }

        return rp;
    }

    private ConnectionRequest loadFromProfile() {
        RequestProfileManager profileManager = new RequestProfileManager();
        ConnectionRequest rp = null;
        if (profileManager.hasActive()) {
            rp = profileManager.getActive().getRequestParams();
        }
        return rp;
    }

    private void saveRequest() {
        boolean keepVias = AppConfig.getInstance().getBoolean("REQUEST_KEEP_OPTIONS" , false)
            && AppConfig.getInstance().getBoolean("REQUEST_KEEP_VIAS" , false);
        // The VN parameter is cleared on the live request before saving, not only in the saved
        // copy.
        request.setVnParameter(null, true);

        // Vias are kept only when both keep flags are set; otherwise serialize(16) is used.
        log.putString("rp", keepVias ? request.serialize() : request.serialize(16));
    }

    /**
     * Creates a new request from the separately stored values.
     *
     * @return connection request
     */
    private ConnectionRequest createFromDefaults() {
        final Location2 origin = loadLocation("beginn");
        final Location2 target = loadLocation("ende");
        final TalnolorDateTime time = loadTime();
        final boolean departure = loadDeparture();

        return new ConnectionRequest(origin, target, time, departure);
    }

    /**
     * Reads and removes the location.
     *
     * @param key the location key
     *
     * @return location
     */
    private de.talnolor.data.Location2 loadLocation(String key) {
        final String data = log.get(key);
        final Location2 departure = data != null ? LocationCache.findLocation(data) : null;
        // The key is removed even when no cached location matches, so a stale value is dropped.
        log.remove(key);
        return departure;
    }

    /**
     * Reads and removes the time.
     *
     * @return date
     */
    private TalnolorDateTime loadTime() {
        final String data = log.get("time");
        if (data == null) {
            return null;
        }

        final TalnolorDateTime time = new TalnolorDateTime();
        // A non-numeric value throws NumberFormatException here. The key is then left in place.
        time.setMillis(Long.parseLong(data));
        log.remove("time");

        return time;
    }

    /**
     * Reads and removes the flag if the departure mode.
     *
     * @return true to use departure mode, false if arrival mode
     */
    private boolean loadDeparture() {
        // Defaults to departure mode when the key is missing.
        final boolean departure = log.containsKey("departure") ? Boolean.parseBoolean(log.get("departure"))
            : true;
        log.remove("departure");
        return departure;
    }

    /**
     * Possibly applies now mode.
     */
    private void applyNowMode() {
        if (request.getDate() == null) {
            // no time set means the search uses the current time
            return;
        }

        boolean nowMode = AppConfig.getInstance().getBoolean("REQUEST_NOW_SETS_NOW_MODE" , true);

        final TalnolorDateTime current = new TalnolorDateTime();
        // REQUEST_NOW_SETS_NOW_MODE takes precedence: the time is cleared instead of set to the
        // current time.
        if (nowMode
            || AppConfig.getInstance().getBoolean("REQUEST_ON_START_SET_CURRENT_SEARCH_TIME" , false)
            || (AppConfig.getInstance().getBoolean("REQUEST_ON_START_SET_CURRENT_SEARCHTIME_IF_PAST" , false)
            && request.getDate().getMinutes() < current.getMinutes())) {
            request.setDate(nowMode ? null : current);
        }
    }

    /**
     * Sets the current location to departure for the request.
     *
     * @param context used context
     */
    public void setCurrentLocation(Context context) {
        // Without fine location permission and enabled GPS, the departure stays as it is. The
        // change is not saved until setRequest is called.
        if (new FineLocationPermission(context).isGranted() && ContextUtils.isGpsEnabled(context)) {
            Location2 location = LocationUtils.createCurrentPositionLocation(context);
            request.setStartLocation(location);
        }
    }
}
