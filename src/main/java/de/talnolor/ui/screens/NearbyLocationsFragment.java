/*
 * Searches for locations near a given location and lets the user pick one from a list, or returns
 * a single match at once. A caller sets the query with startSearch(loc, callback, code) or
 * setSearchParams. The request then starts from applyPendingStyle while the state is INITIAL, and
 * it is an offline or an online multi-search depending on the app preference. NearbySearchCallback
 * handles the outcome: a list goes to the adapter, a single match with requestType 0 goes to
 * returnLocation, and empty results or errors open ErrorDialogRunnable. startSearch checks state
 * under this object's lock, so no new search starts while one is RUNNING.
 */
package de.talnolor.ui.screens;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.app.AppPreferences;
import de.talnolor.data.Location2;
import de.talnolor.data.request.journeysearch.JourneyQuery;
import de.talnolor.data.request.journeysearch.JourneySearchBase;
import de.talnolor.data.request.journeysearch.MultiJourneySearch;
import de.talnolor.data.request.journeysearch.OfflineMultiJourneySearch;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.request.ResultListener;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.adapter.LocationAdapter;

import java.util.ArrayList;
import java.util.List;

public class NearbyLocationsFragment extends TalnolorFragment {
    /**
     * Set by setSearchParams; receives the chosen location together with searchType.
     */
    ResultListener callback;
    LocationAdapter adapter;
    /**
     * The last search started; NearbyRefreshHandler cancels it before leaving the screen.
     */
    JourneySearchBase request;
    private ListView listView;
    /**
     * Stack used by showScreen. The AppHost constructor takes the tag that is current when the
     * fragment is built.
     */
    private String stackTag;
    /**
     * Shown by the list when it has no items; null if the layout has no android.R.id.empty.
     */
    ViewGroup emptyView;
    /**
     * The resultCode given by the caller, passed back unchanged with every result.
     */
    int searchType;
    /**
     * Query flags. Value 0 lets a single result be returned at once, and value 4 enables the
     * configured distance limit.
     */
    int requestType;
    /**
     * Product string added to the query; null when parameters come from startSearch(loc, callback,
     * code).
     */
    private String requestFilter;
    /**
     * Kept so that the adapter created in onAttach receives locations that were set before it
     * existed.
     */
    private List<Location2> locations;
    private Location2 location;
    /**
     * The screen returned to after a pick, on the refresh handler's entry, and through
     * showScreen(1).
     */
    TalnolorFragment parent;
    /**
     * Moves from INITIAL to RUNNING when startSearch() starts a search, then to DONE when results or an
     * error arrive.
     */
    SearchState state = SearchState.INITIAL;

    public NearbyLocationsFragment(TalnolorFragment talnolorFragment, String stackTag) {
        this.parent = talnolorFragment;
        this.stackTag = stackTag;
    }

    /**
     * Uses the stack tag current when the fragment is constructed, not when it is shown.
     */
    public NearbyLocationsFragment(AppHost appHost, TalnolorFragment talnolorFragment) {
        this(talnolorFragment, appHost.getFragmentStackManager().getCurrentTag());
    }

    /**
     * The action handler and adapter are created here rather than in the constructor because both
     * use the context. Locations set earlier are handed to the new adapter.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setActionListener(new NearbyRefreshHandler(this));
        this.adapter = new LocationAdapter(getContext(), true);
        this.adapter.setLocations(this.locations);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.haf_screen_verifylist, container, false);
        this.emptyView = (ViewGroup) view.findViewById(android.R.id.empty);
        this.listView = (ListView) view.findViewById(R.id.list_locations);
        this.listView.setAdapter(this.adapter);
        // Without an empty view the list simply shows nothing when no locations are loaded.
        if (this.emptyView != null) {
            this.listView.setEmptyView(this.emptyView);
        }
        setupListView();
        return view;
    }

    private void setupListView() {
        if (this.listView != null) {
            this.listView.setOnItemClickListener(new NearbyItemClickListener(this));
        }
    }

    /**
     * Starts the first search when the screen is styled, but only from INITIAL. After a search is
     * RUNNING or DONE, later calls search nothing and the loaded list stays.
     */
    @Override // de.talnolor.fragments.TalnolorFragment
    public void applyPendingStyle() {
        super.applyPendingStyle();
        synchronized (this) {
            if (this.state == SearchState.INITIAL) {
                startSearch();
            }
        }
        TrackingManager.trackScreen(getActivity(), "locationsearch-stationsnearby");
    }

    /**
     * The error dialog uses mode 1 to leave for the parent screen. Mode 0 shows this fragment, and
     * any other mode does nothing.
     */
    public void showScreen(int screenMode) {
        switch (screenMode) {
            case 0:
                this.talnolorContext.getFragmentStackManager().replaceFragment(this, this, this.stackTag, 9);
                return;
            case 1:
                this.talnolorContext.getFragmentStackManager().replaceFragment(this.parent, this.parent, this.stackTag, 9);
                return;
            default:
                return;
        }
    }

    /**
     * Only stores the parameters, with no flags and no product filter. The request itself starts
     * from applyPendingStyle or startSearch().
     */
    public void startSearch(Location2 loc, ResultListener callback, int resultCode) {
        setSearchParams(loc, callback, resultCode, 0, null);
    }

    /**
     * Clears the shown locations. The title is set to the location name only when no title exists
     * yet, so an existing title is kept.
     */
    public void setSearchParams(Location2 loc, ResultListener callback, int resultCode, int requestFlags, String productClass) {
        this.location = loc;
        this.requestType = requestFlags;
        this.requestFilter = productClass;
        this.callback = callback;
        this.searchType = resultCode;
        setLocations(new ArrayList());
        if (loc != null && TextUtils.isEmpty(getTitle())) {
            setTitle(loc.getName());
        }
    }

    /**
     * Before onAttach there is no adapter, so the list is only stored and onAttach picks it up.
     */
    private void setLocations(List<Location2> locationList) {
        this.locations = locationList;
        if (this.adapter != null) {
            this.adapter.setLocations(this.locations);
        }
    }

    /**
     * Called by NearbySearchCallback with a non-empty list; the list and DONE are set together
     * under the lock.
     */
    public void onLocationsLoaded(List<Location2> locations) {
        synchronized (this) {
            setLocations(locations);
            this.state = SearchState.DONE;
        }
    }

    public void startSearch() {
        synchronized (this) {
            // While a search is RUNNING, calls do nothing, so repeated calls cannot start parallel
            // requests. From INITIAL or DONE a new request starts.
            if (this.state != SearchState.RUNNING) {
                this.state = SearchState.RUNNING;
                JourneyQuery query = new JourneyQuery();
                query.setLocation(this.location);
                query.setFlags(this.requestType);
                query.addProductsFromString(this.requestFilter);
                // The configured value defaults to -1, and a negative value sets no limit.
                // Example: requestType 4 with a configured 500 sets 500, while requestType 0
                // ignores the setting.
                int transferLimit = AppConfig2.getInstance3().getInt("LOCATION_SEARCH_POI_NEARBY_DISTANCE", -1);
                if (this.requestType == 4 && transferLimit >= 0) {
                    query.setTransferLimit(transferLimit);
                }
                this.request = AppPreferences.getInstance().isOffline() ? new OfflineMultiJourneySearch(query) : new MultiJourneySearch(getContext(), query);
                // The listener is attached before the request starts, so no outcome is reported
                // before it is in place.
                this.request.addListener(new NearbySearchCallback(this));
                this.request.startSearch();
            }
        }
    }

    /**
     * When the searched location has type 101, the returned location gets its name as display
     * name, its display name as name, and type 101. The parent screen is pushed before the
     * callback receives the location.
     */
    void returnLocation(Location2 location) {
        if (this.location != null && this.location.getType() == 101) {
            location.setDisplayName(this.location.getName());
            location.setName(this.location.getDisplayName());
            location.setType(101);
        }
        this.talnolorContext.getFragmentStackManager().pushFragmentAt(this.parent, this, 9);
        this.callback.onResult(location, this.searchType);
    }

    /**
     * The dialog opens through postOnMainThread; when it is closed, ErrorDialogRunnable's
     * listeners leave through showScreen(1).
     */
    void showError(String message) {
        postOnMainThread(new ErrorDialogRunnable(this, message));
    }

    @Override // de.talnolor.fragments.TalnolorFragment
    public boolean isMapEnabled() {
        return true;
    }
}
