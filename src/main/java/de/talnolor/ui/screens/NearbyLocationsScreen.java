/*
 * Screen listing locations near the user's position. Each time it is styled or pulled to refresh,
 * requestLocation registers a location tracker; LocationCallback stores the fix in location and
 * calls loadNearbyLocations, which queries on a worker thread. View changes that come from other
 * threads go through runnables posted with postOnMainThread, and the fields are package-private so
 * those helper classes can reach them. Location and request errors end up as text in the empty
 * view.
 */
package de.talnolor.ui.screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.app.permission.FineLocationPermission;
import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestListener;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.location2.LocationService;
import de.talnolor.location2.LocationServiceFactory;
import de.talnolor.cache.policy.AgeCondition;
import de.talnolor.cache.policy.CachePolicy;
import de.talnolor.ui.request.TripResultHandler;
import de.talnolor.ui.adapter.LocationHistoryAdapter;
import de.talnolor.ui.history.actions.LocationSearchAction;
import de.talnolor.ui.view.EmptyAdapterView;
import de.talnolor.ui.view.RecyclerViewWithEmptyView;
import de.talnolor.utils.ActionMenu;
import de.talnolor.utils.ViewUtils;

public class NearbyLocationsScreen extends TalnolorFragment {
    private ViewGroup rootView;
    /**
     * Shown instead of the pull-to-refresh list when location permission is denied; toggled by
     * PermissionVisibilityRunnable.
     */
    View permissionMessageView;
    EmptyAdapterView emptyView;
    RecyclerViewWithEmptyView resultList;
    LocationHistoryAdapter adapter;
    /**
     * Set at construction, replaced by each location fix, and then read by the worker thread.
     */
    Location2 location;
    SwipeRefreshLayout swipeRefresh;

    public NearbyLocationsScreen(AppHost host, TalnolorFragment parent,
                                 Location2 location, TripResultHandler tripResultHandler) {
        super(host);
        this.location = location;
        setActionListener(new ActionMenu(talnolorContext.getContext(), talnolorContext.getFragmentStackManager(), talnolorContext, this, parent));
        // The adapter lives as long as the screen, not the view, so its items and filter mask
        // outlast a recreated view; taps on items go to LocationSearchAction with the given result
        // handler.
        adapter = new LocationHistoryAdapter(host.getContext());
        adapter.setListener(new LocationSearchAction(host, tripResultHandler));
    }

    @SuppressLint("WrongViewCast")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view hierarchy is inflated only once and cached in rootView; on later calls it is
        // detached from its old parent so it can be attached again, since a view may have only one
        // parent.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.haf_screen_nearby_locations, container, false);

            resultList = rootView.findViewById(R.id.result_list);
            resultList.setHasFixedSize(true);
            resultList.setHideRecyclerViewWhenEmpty(false);
            resultList.setAdapter(adapter);

            emptyView = rootView.findViewById(R.id.view_nearby_locations_empty);
            emptyView.setProgressMode(false);
            resultList.setEmptyView(emptyView);

            swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
            swipeRefresh.setOnRefreshListener(new NearbyRefreshListener(this));
            ViewUtils.setAccentColors(swipeRefresh);

            permissionMessageView = rootView.findViewById(R.id.container_permission_message);
            View settingsButton = permissionMessageView.findViewById(R.id.button_settings_permissions);
            // If the permission layout has no settings button, no listener is set.
            if (settingsButton != null) {
                settingsButton.setOnClickListener(new OpenSettingsClickListener(getContext()));
            }
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();
        // A fresh location request is made every time applyPendingStyle runs.
        requestLocation();
    }

    @UiThread
    public void setFilterMask(int productFilter) {
        adapter.setFilterMask(productFilter);
        // Without fine location permission the mask is stored but the list is not redrawn.
        if (hasLocationPermission()) {
            adapter.notifyDataSetChanged();
        }
    }

    public void requestLocation() {
        LocationService locationService = LocationServiceFactory.getService(getContext());

        // Hides the permission message first; only a PERMISSION_DENIED error shows it again.
        updatePermissionVisibility(false);
        // The spinner is kept or started if it already runs, if there is no adapter, or if the
        // list is empty, so a filled list refreshes quietly. Example: with 5 items and no running
        // spinner, false is posted.
        setRefreshing(swipeRefresh != null && swipeRefresh.isRefreshing() || adapter == null || adapter.getItemCount() == 0);

        // A new callback and policy are built on every call, and the DEFAULT age condition is
        // added before the policy goes to the location service.
        CachePolicy cachePolicy = new CachePolicy(new LocationCallback(this));
        cachePolicy.addCondition(AgeCondition.DEFAULT);
        locationService.addLocationTracker(cachePolicy);
    }

    private boolean hasLocationPermission() {
        return new FineLocationPermission(getContext()).isGranted();
    }

    void updatePermissionVisibility(final boolean showMessage) {
        // Posted to the main thread, so callers on any thread may use it.
        postOnMainThread(new PermissionVisibilityRunnable(this, showMessage));
    }

    final void loadNearbyLocations() {
        RequestListener requestCallback = new NearbyRequestCallback(this);
        // Every call starts a new thread with a fresh callback, so errorShown is never shared
        // between loads.
        new Thread(new LoadLocationsRunnable(this, requestCallback)).start();
    }

    void showMessage(final CharSequence message) {
        // Posted so worker threads can call it; the runnable clears the list so the message shows
        // in the empty view.
        postOnMainThread(new ShowMessageRunnable(this, message));
    }

    void setRefreshing(final boolean refreshing) {
        // Posted rather than applied directly, because callers include the worker thread and
        // location callbacks.
        postOnMainThread(new SetRefreshingRunnable(this, refreshing));
    }
}
