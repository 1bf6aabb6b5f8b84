/*
 * Hosts the home screen: a list of configurable modules fed by HomeModuleAdapter, with optional
 * pull to refresh, an edit control and an optional custom action bar header. applyPendingStyle and
 * markPaused bracket the active period. The first starts module updates, location tracking, the
 * interval timer, the per-minute refresh and permission callbacks; the second undoes each of them.
 * The adapter receives location results, refresh ticks, selected connections and module changes. A
 * connection chosen before the view exists is held and delivered once onCreateView has built the
 * adapter.
 */
package de.talnolor.home.editor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.app.permission.PermissionCallback;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.home.HomeModuleConfig;
import de.talnolor.home.HomeModuleListener;
import de.talnolor.home.pager.HomeModuleAdapter;
import de.talnolor.location2.LocationListener2;
import de.talnolor.location2.LocationService;
import de.talnolor.location2.LocationServiceFactory;
import de.talnolor.cache.policy.CachePolicy;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ViewUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

public class HomeScreenFragment extends TalnolorFragment implements HomeModuleListener {

    /**
     * Inflated once and reused, so later onCreateView calls only detach it from its old parent.
     */
    private ViewGroup rootView = null;
    /**
     * Null until onCreateView finds the module list. Most lifecycle methods dereference it without
     * a check, so they need the view to have been created first.
     */
    HomeModuleAdapter adapter = null;
    HomeModuleConfig homeModel;
    TextView editDescriptionView;
    SwipeRefreshLayout refreshLayout;

    /**
     * Set only when HOME_TOOLBAR_SHOW_IMAGE is on; null makes the header show and hide methods
     * return at once.
     */
    private ActionBar actionBar = null;

    /**
     * This flag and the three fields below hold a connection passed to updateConnection before the
     * adapter exists; it is replayed once in onCreateView.
     */
    private boolean pendingUpdate;

    private ConnectionRequest pendingConnection;

    private boolean pendingIncludeRealtime;

    private boolean pendingIncludeDetails;

    /**
     * Non-null only while an interval auto refresh is running.
     */
    private Timer refreshTimer;

    /**
     * Posts refreshRunnable on the main looper, so the per-minute refresh runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Runnable refreshRunnable;

    /**
     * Display options captured in showActionBarHeader and restored in hideActionBarHeader.
     */
    private int savedDisplayOptions;

    /**
     * The tracker currently registered with the location service. It is kept so a restart can
     * remove it first, which leaves at most one tracker from this screen registered.
     */
    private CachePolicy locationRequest;

    /**
     * Created once, so the same instance is added and later removed from the permission handler.
     */
    private PermissionCallback permissionListener;

    public HomeScreenFragment(AppHost appHost, TalnolorFragment parentScreen) {
        super(appHost);
        // ActionList
        setActionListener(new HomeActionList(this, parentScreen));
        homeModel = new HomeModuleConfig(appHost.getContext());
        homeModel.addListener(this);

        permissionListener = new HomePermissionListener(this);
    }

    /*
     * (non-Javadoc)
     * @see de.talnolor.fragments.TalnolorFragment#applyPendingStyle()
     */
    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();
        TrackingManager.trackScreen(getActivity(), "homescreen-main");
        adapter.dispatchStart();

        // register for location updates
        startLocationUpdates();

        // Two refresh paths run side by side: the optional timer at the configured interval and
        // the minute-aligned handler post.
        startAutoRefresh();
        scheduleRefresh();

        // Add resultCallback to track permission results.
        talnolorContext.getPermissionHandler().addResultCallback(permissionListener);
    }

    /*
     * (non-Javadoc)
     * @see de.talnolor.fragments.TalnolorFragment#markPaused()
     */
    @Override
    public void markPaused() {
        super.markPaused();
        adapter.dispatchDestroy();
        // A cancelled Timer cannot schedule again, so it is dropped and the next applyPendingStyle
        // creates a fresh one.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = null;
        stopLocationUpdates();
        cancelRefresh();

        // Remove resultCallback to track activity results no more.
        talnolorContext.getPermissionHandler().removeResultCallback(permissionListener);
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup,
     * android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            setTitle(getContext().getResources().getString(R.string.haf_nav_title_sbahn_berlin));
            AppConfig2 appConfig2 = AppConfig2.getInstance3();
            if (appConfig2.getBoolean("HOME_TOOLBAR_SHOW_IMAGE", false)) {
                actionBar = talnolorContext.getActivity().getSupportActionBar();
            }

            rootView = (ViewGroup) inflater.inflate(R.layout.haf_screen_home, container, false);

            CustomListView moduleList = (CustomListView) rootView.findViewById(R.id.home_list);
            if (moduleList != null) {
                // The adapter starts with the modules visible at this moment; later changes arrive
                // through onModulesChanged.
                adapter = new HomeModuleAdapter(talnolorContext, this, homeModel.getVisibleModules(), this);
                moduleList.setAdapter(adapter);
            }

            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
            if (refreshLayout != null) {
                refreshLayout.setOnRefreshListener(new HomeSwipeRefreshListener(this));
                ViewUtils.setAccentColors(refreshLayout);
                refreshLayout.setEnabled(AppConfig2.getInstance3().isPullToRefreshEnabled());
            }
        } else {
            // A reused root may still be attached to the previous container, and a view can have
            // only one parent, so it is detached before being returned.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        // Runs on every call, including reuse, so the adapter always gets the current child
        // fragment manager.
        adapter.setFragmentManager(getChildFragmentManager());

        // The flag is cleared first, so the held connection is delivered only once.
        if (pendingUpdate) {
            pendingUpdate = false;
            adapter.dispatchConnectionSelected(pendingConnection, pendingIncludeRealtime, pendingIncludeDetails);
        }

        View editView = rootView.findViewById(R.id.view_home_module_edit_home_screen);
        AppConfig2 appConfig2 = AppConfig2.getInstance3();

        // The click handler is attached only when editing is allowed; otherwise the control is
        // hidden.
        if (editView != null && appConfig2.isHomeScreenEditable()) {
            editView.setOnClickListener(new HomeEditClickListener(this));
            editView.setVisibility(View.VISIBLE);
        } else if (editView != null) {
            editView.setVisibility(View.GONE);
        }

        editDescriptionView = (TextView) rootView.findViewById(R.id.view_home_module_edit_home_screen_description);
        // Posted to the main thread, it fills or hides the description view found just above.
        updateEditDescription();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        showActionBarHeader();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.dispatchPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideActionBarHeader();
    }

    private void showActionBarHeader() {
        if (actionBar == null) {
            return;
        }

        // The current options are saved so onStop can restore them. The title flag is cleared and
        // the custom view flag set, e.g. SHOW_TITLE|SHOW_HOME becomes SHOW_HOME|SHOW_CUSTOM.
        savedDisplayOptions = actionBar.getDisplayOptions();

        int flags = savedDisplayOptions;
        flags &= ~ActionBar.DISPLAY_SHOW_TITLE;
        flags |= ActionBar.DISPLAY_SHOW_CUSTOM;

        actionBar.setDisplayOptions(flags);
        actionBar.setCustomView(R.layout.haf_homescreen_header);
    }

    private void hideActionBarHeader() {
        if (actionBar == null) {
            return;
        }

        // The custom view is removed before the saved options are put back.
        actionBar.setCustomView(null);
        actionBar.setDisplayOptions(savedDisplayOptions);
    }

    /**
     * Starts the automatic refresh of the fragment list.
     */
    private void startAutoRefresh() {
        AppConfig2 appConfig2 = AppConfig2.getInstance3();
        // the refresh interval is defined in seconds but TimerTask needs milli seconds:
        long refreshInterval = appConfig2.getInt("HOME_MODULE_AUTO_REFRESH_INTERVAL", 0) * 1000;
        if (refreshInterval <= 0) {
            return;
        }

        refreshTimer = new Timer();
        // The first run is one interval from now. It then repeats at that interval on the Timer's
        // own thread, not the main thread.
        refreshTimer.schedule(new HomeAutoRefreshTask(this), new Date(System.currentTimeMillis() + refreshInterval), refreshInterval);
    }

    /**
     * Schedules the refresh of the fragment list at the start of the next minute.
     */
    final void scheduleRefresh() {
        // Any pending post is removed first, so only one minute refresh is queued even when this
        // is called from both HomeRefreshTask and applyPendingStyle.
        cancelRefresh();

        if (refreshRunnable == null) {
            refreshRunnable = new HomeRefreshTask(this);
        }
        TalnolorDateTime time = new TalnolorDateTime();
        // The delay is the rest of the current minute: at second 45 it waits 15 s, and at second 0
        // it waits a full 60 s.
        int seconds = time.getField(Calendar.SECOND);
        int diffToNextMinute = 60 - seconds;
        handler.postDelayed(refreshRunnable, diffToNextMinute * 1000L);
    }

    /**
     * Cancels a posted refresh runnable.
     */
    private void cancelRefresh() {
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    final void startLocationUpdates() {
        LocationService locationService = LocationServiceFactory.getService(getContext());
        AppConfig2 appConfig = AppConfig2.getInstance3();
        // The configured value in seconds is converted to milliseconds and handed to setRetries
        // below; 0 when the key is missing.
        int maxGpsTime = appConfig.getInt("HOME_MODULE_LOCATION_REFRESH_INTERVAL", 0) * 1000;

        // The previous tracker is removed before a new one is added, so repeated restarts from
        // refresh, swipe and permission results leave a single tracker.
        if (locationRequest != null) {
            locationService.removeLocationTracker(locationRequest);
        }

        LocationListener2 listener = new HomeLocationListener(this);
        CachePolicy request = new CachePolicy(listener);
        // The policy returned by setRetries is what gets registered, so that is what is stored for
        // removal later.
        locationRequest = request.setRetries(maxGpsTime);
        locationService.addLocationTracker(locationRequest);

        adapter.dispatchStop();
    }

    private void stopLocationUpdates() {
        LocationService locationService = LocationServiceFactory.getService(getContext());
        if (locationRequest != null) {
            locationService.removeLocationTracker(locationRequest);
        }
        // Cleared so a later start does not try to remove a tracker that is already gone.
        locationRequest = null;
    }

    public void updateConnection(ConnectionRequest request, boolean includeRealtime, boolean withDetails) {
        // Before the adapter exists only the latest call is kept; each call overwrites the held
        // values.
        if (adapter == null) {
            pendingUpdate = true;
            pendingConnection = request;
            pendingIncludeRealtime = includeRealtime;
            pendingIncludeDetails = withDetails;
        } else {
            adapter.dispatchConnectionSelected(request, includeRealtime, withDetails);
        }
    }

    @Override
    public void onModulesChanged() {
        // Runs after homeModel reports a change, since this fragment registered as its listener.
        // The adapter gets the visible modules again and the hidden-count text is refreshed.
        adapter.populateModules(homeModel.getVisibleModules());
        updateEditDescription();
    }

    private void updateEditDescription() {
        ContextUtils.runOnMainThread(new HomeEditDescriptionUpdater(this));
    }

    final void openEditHomeScreen() {
        // The editor gets the same homeModel, so its edits come back through onModulesChanged.
        TalnolorFragment editScreen = new HomeScreenEditor(talnolorContext, this, homeModel);
        talnolorContext.getFragmentStackManager().pushFragmentAt(editScreen, this, 7);
    }

}
