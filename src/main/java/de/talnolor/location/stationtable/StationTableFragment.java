/*
 * Displays a station board as a pull-to-refresh list whose data, loading state, titles and display
 * modes come from a StationTableViewModel2 presenter. onCreateView looks up the views, builds the
 * list adapter and registers observers; some of them write countdownMode, groupedMode, the date
 * text and the title back into this fragment. Between onResume and onPause a java.util.Timer
 * schedules RefreshTimerTask. The fields refreshing, refreshPending and pendingFirstLoad together
 * decide whether an online refresh may start, and what the pull-to-refresh control and the
 * offline-search button show.
 */
package de.talnolor.location.stationtable;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.ConnectionMode;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.ResourceStatus;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.LiveDataFragment;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.view2.MapOptions;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.utils.ViewUtils;

import java.util.Date;
import java.util.Timer;

public class StationTableFragment extends LiveDataFragment {

    private SwipeRefreshLayout swipeRefresh;

    long lastUpdate;

    /**
     * Latest countdown setting, written by CountdownModeObserver and read by trackDisplayMode.
     */
    boolean countdownMode;

    /**
     * Latest grouping setting, written by GroupedModeObserver and read by trackDisplayMode.
     */
    boolean groupedMode;

    /**
     * setupList, observeAtState, onResume, setUserVisibleHint and updateRefreshUi all read this
     * directly, so setPresenter has to run before any of them.
     */
    StationTableViewModel2 presenter;

    RecyclerView stationList;

    private TextView emptyView;

    /**
     * Read by updateRefreshUi, requestOnlineRefresh and refreshNow; while true, neither of the
     * latter two starts a new search.
     */
    boolean refreshing;

    /**
     * Set by requestOnlineRefresh when it starts an online-only search. While it is set,
     * updateRefreshUi keeps pull-to-refresh enabled and hides the spinner, and refreshNow clears
     * it instead of refreshing.
     */
    boolean refreshPending;

    /**
     * Helper, um zu prüfen, ob es sich um den ersten Start des Fragments
     * handelt.
     */
    private boolean pendingFirstLoad = true;
    /**
     * True when this fragment is its own result screen; it decides whether overview tracking
     * happens in onResume or in setUserVisibleHint.
     */
    private boolean isMainScreen = false;
    boolean hasPendingSearch = false;
    /**
     * Created in each onResume and cancelled and cleared in onPause, so a timer only runs while
     * the fragment is resumed.
     */
    private Timer refreshTimer;
    TalnolorFragment sourceScreen;
    TalnolorFragment resultScreen;
    View searchOfflineButton;
    TextView offlineText;
    TextView connectionDateView;

    /**
     * A null result makes this fragment its own result screen: setScreens(src, null) gives
     * isMainScreen true, while setScreens(src, other) gives false.
     */
    public void setScreens(TalnolorFragment source, TalnolorFragment result) {
        sourceScreen = source;
        resultScreen = result == null ? this : result;
        isMainScreen = (resultScreen == this);
    }

    public void setPresenter(StationTableViewModel2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The menu handler needs the navigator and the app, which are only known once attached.
        setActionListener(new ActionMenuCallback(
                this, context,
                requireNavigator(), talnolorContext
        ));
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.haf_screen_stationtable_result, container, false);
        emptyView = (TextView) rootView.findViewById(R.id.list_empty);

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_stations);
        if (swipeRefresh != null) {
            // Pull-to-refresh starts enabled only if the configuration allows it and the search
            // method is not OFFLINE; updateRefreshUi later recomputes the same condition.
            boolean enableRefresh = AppConfig2.getInstance3().isPullToRefreshEnabled() && isOnline();
            swipeRefresh.setEnabled(enableRefresh);
            swipeRefresh.setOnRefreshListener(new RefreshListener(this));
            ViewUtils.setAccentColors(swipeRefresh);
        }

        // These views are looked up before the observers are registered, because bindEnabled and
        // DateTextObserver use connectionDateView, and bindText and bindEnabled use emptyView.
        offlineText = (TextView) rootView.findViewById(R.id.text_offline);
        searchOfflineButton = rootView.findViewById(R.id.button_search_offline);
        connectionDateView = (TextView) rootView.findViewById(R.id.text_connection_date);

        setupList(rootView);
        setupOfflineButton();
        observeDisplayModes();
        observeAtState();
        return rootView;
    }

    /**
     * Both modes are observed with the view lifecycle owner, so the observers end with the view
     * and are registered again on each onCreateView; without a presenter no mode is observed.
     * connectionDateView is bound through bindEnabled to the grouping setting.
     */
    private void observeDisplayModes() {
        if (presenter != null) {
            DisplayModeSettings displaySettings = presenter.getDisplayModeSettings();
            LiveData<Boolean> countdownMode = displaySettings.getCountdownModeLiveData();
            countdownMode.observe(getViewLifecycleOwner(), new CountdownModeObserver(this));
            LiveData<Boolean> groupMode = displaySettings.getGroupModeLiveData();
            groupMode.observe(getViewLifecycleOwner(), new GroupedModeObserver(this));
            bindEnabled(connectionDateView, groupMode);
        }
    }

    /**
     * Each table LiveData gets its own observer tied to the view lifecycle: the request drives the
     * date text and the subtitle drives the title. The empty view is bound to the title and
     * isEmpty through bindText and bindEnabled.
     */
    private void observeAtState() {
        StationTableViewModel viewModel = presenter.getTableViewModel();
        viewModel.getRequest().observe(getViewLifecycleOwner(), new DateTextObserver(this));
        viewModel.getSubtitle().observe(getViewLifecycleOwner(), new TitleObserver(this));
        viewModel.getState().observe(getViewLifecycleOwner(), new StationTableLoadingObserver(this));
        viewModel.getStationTable().observe(getViewLifecycleOwner(), new ResultCountObserver(this));
        viewModel.getResult().observe(getViewLifecycleOwner(), new StationTableResultObserver(this));
        bindText(emptyView, viewModel.getTitle());
        bindEnabled(emptyView, viewModel.isEmpty());
    }

    /**
     * A new adapter is built for each view, with listeners given this fragment, and connected to
     * the presenter before it is set on the list.
     */
    private void setupList(View rootView) {
        StationTableAdapter adapter = new StationTableAdapter(
                getContext(),
                new EntryDetailsListener(this),
                new MoreClickListener(this),
                new ReloadClickListener(this)
        );
        adapter.observe(presenter, this);
        stationList = (RecyclerView) rootView.findViewById(R.id.list_station);
        stationList.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter so the discarded RecyclerView no longer holds it; the next
        // onCreateView builds a fresh one.
        stationList.setAdapter(null);
    }

    /**
     * The timer starts on every resume. Overview tracking here covers only the main screen and
     * needs an existing request; other screens are tracked in setUserVisibleHint.
     */
    @Override
    public void onResume() {
        super.onResume();
        startAutoRefresh();
        if (isMainScreen) {
            if (presenter.getTableViewModel().getRequest().getValue() != null) {
                trackOverview();
            }
        }
    }

    /**
     * Logs the direction-specific screen first, then the generic overview screen with a type
     * parameter, and finally the display mode; isChecked true counts as departures.
     */
    private void trackOverview() {
        StationBoardRequest request = presenter.getTableViewModel().getRequest().getValue();
        if (request != null) {
            if (request.isChecked()) {
                TrackingManager.trackScreen(getActivity(), "stationboard-overview-departures");
            } else {
                TrackingManager.trackScreen(getActivity(), "stationboard-overview-arrivals");
            }
            TrackingManager.trackScreen(getActivity(),
                    "stationboard-overview",
                    new TrackingParam("type", request.isChecked() ? "departures" : "arrivals"));
            trackDisplayMode();
        }
    }

    /**
     * Builds the mode label from both flags: grouped with countdown gives "grouped+countdown", and
     * neither gives "chronological+bytime".
     */
    final void trackDisplayMode() {
        final String type = (groupedMode ? "grouped" : "chronological")
                + "+"
                + (countdownMode ? "countdown" : "bytime");
        TrackingManager.trackEvent("stationboard-overview-displayed", new TrackingParam("type", type));
    }

    /**
     * The configured interval is in seconds. A positive value is capped at 20 s and anything else
     * falls back to 60 s; the timer then polls at a quarter of that. So 30 polls every 5000 ms, 10
     * every 2500 ms and 0 every 15000 ms. RefreshTimerTask receives the uncapped interval.
     */
    private void startAutoRefresh() {
        long intervalMs = AppConfig2.getInstance3().getInt("STATIONTABLE_AUTO_REFRESH_INTERVAL", 0) * 1000L;
        long caclulatedMs = intervalMs > 0 ?
                Math.min(20000L, intervalMs) : 60000L;
        final long pollInterval = caclulatedMs / 4;
        // Adding 60000 ms and rounding down by integer division gives the next minute boundary. A
        // call 42.5 s into a minute first runs at the next minute's start, and a call exactly on a
        // boundary waits a full minute. Tasks run on the Timer's own background thread.
        refreshTimer = new Timer();
        // first run at the start of the next full minute
        refreshTimer.schedule(
                new RefreshTimerTask(this, intervalMs),
                new Date((System.currentTimeMillis() + 60000) / 60000 * 60000),
                pollInterval
        );
    }

    /**
     * With a presenter and a current request, sends the map an interactive MapOptions holding one
     * point, the request's start location; true is returned in every case.
     */
    @Override
    public boolean handleMapScreen(BasicMapScreen mapScreen) {
        if (presenter != null) {
            if (presenter.getTableViewModel().getRequest().getValue() != null) {
                mapScreen.executeCommand(
                        new MapOptions()
                                .setInteractive(true)
                                .setPoints(new GeoPoint[] {
                                        (presenter.getTableViewModel().getRequest().getValue().getStartLocation().toCoordinates())
                                })
                );
            }
        }
        return true;
    }

    /**
     * Cancelling stops further runs, and the field is cleared so the next onResume creates a new
     * timer, since a cancelled Timer cannot schedule again.
     */
    @Override
    public void onPause() {
        super.onPause();
        refreshTimer.cancel();
        refreshTimer = null;
    }

    /**
     * Swipe control cases: when not refreshing it stays enabled (subject to configuration and
     * online mode) with no spinner; refreshing with refreshPending also stays enabled with no
     * spinner; refreshing alone disables it and shows the spinner. The offline-search button
     * appears only while refreshing, when refresh and auto refresh are both enabled and no data is
     * available; a null data value counts as none.
     */
    final void updateRefreshUi() {
        if (swipeRefresh != null) {
            boolean enableRefresh = (!refreshing || refreshPending) && AppConfig2.getInstance3().isPullToRefreshEnabled() && isOnline();
            swipeRefresh.setEnabled(enableRefresh);
            swipeRefresh.setRefreshing(refreshing && !refreshPending);
        }
        if (searchOfflineButton != null) {
            StationTableViewModel viewModel = presenter.getTableViewModel();
            Boolean refresh = viewModel.isRefreshEnabled().getValue();
            Boolean auto = viewModel.isAutoRefreshEnabled().getValue();
            Boolean data = viewModel.isDataAvailable().getValue();
            boolean canBeSearchedOffline = refresh != null && refresh && (data == null || !data) && auto != null && auto;
            searchOfflineButton.setVisibility(refreshing && canBeSearchedOffline ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The first time the page becomes visible, if no load state exists yet and a request exists,
     * that request's search runs with its own search mode. pendingFirstLoad is cleared on that
     * first visibility either way, which also lets requestOnlineRefresh proceed afterwards.
     * Screens other than the main screen log the overview each time they become visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ResourceStatus status = presenter.getTableViewModel().getState().getValue();
        StationBoardRequest request = presenter.getTableViewModel().getRequest().getValue();

        if (isVisibleToUser) {
            if (pendingFirstLoad && status == null) {
                if (request != null) { // wenn es eine Suche gibt, diese zum ersten Mal ausführen
                    presenter.getSearchController().search(request.getSearchMode(), false);
                }
            }
            pendingFirstLoad = false;
        }

        if (isVisibleToUser && !isMainScreen) {
            if (presenter.getTableViewModel().getRequest().getValue() != null) {
                trackOverview();
            }
        }
    }

    /**
     * Does nothing before the first load or while refreshing; otherwise it marks the refresh as
     * pending and starts an online-only search. synchronized makes the check and the flag update
     * one step with respect to refreshNow.
     */
    final synchronized void requestOnlineRefresh() {
        if (pendingFirstLoad || refreshing)
            return;
        refreshPending = true;
        presenter.getSearchController().search(TalnolorDataTypes.SearchMode.ONLINE_ONLY, true);
    }

    private void setupOfflineButton() {
        if (searchOfflineButton != null) {
            searchOfflineButton.setOnClickListener(new OfflineSearchClickListener(this));
        }
    }

    /**
     * Always logs the trigger. A pending online refresh is only cleared and the UI updated,
     * without a new search; otherwise the presenter refreshes, unless a refresh is already
     * running.
     */
    final synchronized void refreshNow() {
        TrackingManager.trackEvent("stationboard-request-triggered",
                new TrackingParam("type", "refresh"));
        if (refreshPending) {
            refreshPending = false;
            updateRefreshUi();
        } else if (!refreshing) {
            presenter.getSearchController().refresh();
        }
    }

    /**
     * Any search method other than OFFLINE counts as online.
     */
    private boolean isOnline() {
        return AppConfig2.getInstance3().getSearchMethod() != ConnectionMode.OFFLINE;
    }
}
