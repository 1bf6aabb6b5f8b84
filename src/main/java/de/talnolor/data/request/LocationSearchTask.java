/*
 * Resolves each location in a request's station map one after another, then writes the resolved
 * map back and reports completion. execute first checks that the search mode fits the online
 * state, then walks the map's keys. For each key, resolveCurrent accepts the entry, opens a
 * location picker, or runs a journey search whose result returns through onResult. onResult
 * replaces the entry and moves to the next key, so the walk chains across asynchronous callbacks
 * and its state lives in the iterator and current fields. A failure reports onFailed and does not
 * advance.
 */
package de.talnolor.data.request;

import android.app.Activity;
import android.support.annotation.NonNull;

import de.talnolor.app.AppPreferences;
import de.talnolor.app.FragmentStackManager;
import de.talnolor.app.MainConfig;
import de.talnolor.app.permission.LocationPermissionRationale;
import de.talnolor.app.permission.PermissionRequestHost;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Location2;
import de.talnolor.data.request.journeysearch.JourneyQuery;
import de.talnolor.data.request.journeysearch.JourneySearchBase;
import de.talnolor.data.request.journeysearch.MultiJourneySearch;
import de.talnolor.data.request.journeysearch.OfflineMultiJourneySearch;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.main.LocationCache;
import de.talnolor.ui.request.ResultListener;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.LocationLoader;

import java.util.Iterator;
import java.util.Map;

public class LocationSearchTask implements ResultListener, Runnable {

    /**
     * Set by cancel; checked before the walk starts and before each location, but never during a
     * running search.
     */
    protected boolean cancelled = false;
    protected Activity activity;
    protected FragmentStackManager app;
    protected PermissionRequestHost uiRouter;
    protected final TalnolorFragment provider;
    protected final String requestTag;

    /**
     * Location under the current key; the search callback reads it for failure reports and the
     * nearby list.
     */
    Location2 currentLocation;
    private Map<String, Location2> locations;
    /**
     * Position in the map walk; only nextLocation advances it.
     */
    private Iterator<String> keyIterator;
    private String currentKey;

    public SearchResultListener callback;

    @NonNull
    public RequestParams request;

    public LocationSearchTask(Activity activity, FragmentStackManager app, PermissionRequestHost uiRouter, @NonNull RequestParams request, SearchResultListener callback, TalnolorFragment provider, String requestTag) {
        this.activity = activity;
        this.app = app;
        this.uiRouter = uiRouter;
        this.provider = provider;
        this.requestTag = requestTag;
        this.callback = callback;
        this.request = request;
    }

    public void run () {
        execute();
    }

    protected void execute() {
        if (cancelled) {
            callback.onFailed(request, SearchResult.CANCELED, null);
        } else {
            /*
             * Check whether the search mode can be served in the current online state.
             */
            if (MainConfig.getInstance2().isRequestValidationOnlineStateCheck()) {
                TalnolorDataTypes.SearchMode searchMode = request.getSearchMode();
                // Enum compareTo orders by declaration. Since the final clause needs a mode
                // ordered before ONLINE_PREFERRED, this fails only for such a mode when there is
                // no network, or when there is neither a server URL nor isHciEnabled.
                if ((searchMode.compareTo(TalnolorDataTypes.SearchMode.ONLINE_PREFERRED) > 0
                        && (searchMode.compareTo(TalnolorDataTypes.SearchMode.OFFLINE_PREFERRED) != 0 || MainConfig.getInstance2().isOfflineDataUsable() || (MainConfig.getInstance2().hasQueryP2w() && request.isPlainSearch()))
                        || !ContextUtils.isNetworkConnected(activity) || (!MainConfig.getInstance2().hasTalnolorServerUrl() && !MainConfig.getInstance2().isHciEnabled())
                )
                        && searchMode.compareTo(TalnolorDataTypes.SearchMode.ONLINE_PREFERRED) < 0) {
                    // search mode needs online access, which is not available
                    callback.onFailed(request, SearchResult.SEARCH_MODE_INCOMPATIBLE, null);
                    return;
                }
            }
            // Works on the map taken from the request; resolved entries are written into it and
            // applied back at the end.
            this.locations = request.toStationMap();
            this.keyIterator = locations.keySet().iterator();
            nextLocation();
        }
    }

    private void nextLocation() {
        // The else branch is reached only after every key has resolved, since a failure never
        // calls nextLocation.
        if (keyIterator.hasNext()) {
            currentKey = keyIterator.next();
            currentLocation = locations.get(currentKey);
            resolveCurrent();
        } else {
            // no locations left and no errors - request is valid
            request.applyStationMap(locations);
            finish();
        }
    }

    protected void finish() {
        callback.onComplete(request);
    }

    private void resolveCurrent() {
        if (cancelled) {
            // A cancel during the walk ends it without calling the listener, unlike a cancel
            // before execute, which reports CANCELED.
            return;
        }
        // When offline, any location whose type is not 1 is searched again; this also takes
        // precedence over the picker for type 98.
        boolean loadMeta = AppPreferences.getInstance().isOffline() && currentLocation.getType() != 1;
        if (!loadMeta && currentLocation.getType() == 98) {
            // locations of type 98 are chosen with a location picker
            showLocationPicker();
        } else if (currentLocation.isInactive() || loadMeta) {
            searchCurrentLocation();
        } else {
            // Usable as is, so the walk continues synchronously to the next key.
            onResult(currentLocation, 0);
        }
    }

    private void showLocationPicker() {
        // The task is the picker's result listener with request code 0, so the choice arrives in
        // onResult.
        new LocationLoader(activity, uiRouter,
                new LocationPermissionRationale(activity),
                this, 0)
                .setShowCurrentLocation(false)
                .setShowMapPicker(false)
                .load();
    }

    private void searchCurrentLocation() {
        JourneyQuery query = new JourneyQuery();
        query.setLocation(currentLocation);
        JourneySearchBase search;
        // The offline search needs no activity; either search reports back through
        // LocationSearchCallback.
        if (AppPreferences.getInstance().isOffline()) {
            search = new OfflineMultiJourneySearch(query);
        } else {
            search = new MultiJourneySearch(activity, query);
        }
        search.addListener(new LocationSearchCallback(this));
        search.startSearch();
    }

    @Override
    public void onResult(Location2 location, int requestCode) {
        // Example: with keys from and to, resolving from stores the new location, caches it and
        // starts on to. A null location stops the walk and reports the entry still stored under
        // this key.
        if (location != null) {
            locations.put(currentKey, location);
            LocationCache.addLocation(location);
            nextLocation();
        } else {
            callback.onFailed(request, SearchResult.LOCATION_UNKNOWN, locations.get(currentKey));
        }
    }

    public void cancel() {
        // Only sets the flag; a search already started still delivers its callback.
        cancelled = true;
    }
}
