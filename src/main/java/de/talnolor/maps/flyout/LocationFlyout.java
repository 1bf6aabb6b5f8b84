/*
 * Builds the map flyout for one location. It has a header view bound to a direction view model, a
 * footer of action buttons, and at most one body, chosen in this order: an event list, a grid of
 * cell data, a web view, or a station table fragment. The constructor runs initFooter, initContent
 * and initLocationView in that order, so hasContent() already sees the body when it sets the
 * direction arrow. Expanding loads the web page, or starts the station table search once;
 * collapsing blanks the web view. Footer clicks reach openStationBoard, showReachability,
 * applyRouteLocation, setStationFilter and shareLocation through LocationFlyoutClickListener.
 */
package de.talnolor.maps.flyout;

import android.annotation.SuppressLint;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.CellGrid;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JourneyCollection2;
import de.talnolor.data.JourneyInfo;
import de.talnolor.data.Location2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestHolder;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.export.ExportController;
import de.talnolor.export.ExportTask;
import de.talnolor.location.StationBoardViewModel;
import de.talnolor.location.departure.RequestLauncher;
import de.talnolor.location.stationtable.DisplayModeSettings;
import de.talnolor.location.stationtable.StationTableFragment;
import de.talnolor.location.stationtable.StationTableViewModel2;
import de.talnolor.main.LocationCache;
import de.talnolor.maps.livemap2.FollowController;
import de.talnolor.maps.pojo.LiveMap;
import de.talnolor.maps.reachability.ReachabilityLayer;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.net.UrlRequest;
import de.talnolor.ui.events.EventAdapter;
import de.talnolor.ui.planner.details.ConnectionRequestScreen;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.DynamicDataGridLayout;
import de.talnolor.ui.view.LocationView;
import de.talnolor.ui.viewmodel.LocationDirectionViewModel;
import de.talnolor.utils.TimedRequestProvider;
import de.talnolor.utils.ViewUtils;

import java.util.List;

/**
 * A LocationFlyout encapsulates all views and business logic around a single location on the map.
 */
public class LocationFlyout extends MapFlyout {

    /**
     * Package-visible, like the other non-private fields, so the helper listeners in this package
     * can read it.
     */
    final Location2 location;
    LocationView locationView;
    ProgressBar progressBar;
    ViewGroup container;
    final BasicMapScreen mapScreen;
    /**
     * A single click listener is shared by every footer button; it tells the buttons apart by view
     * id.
     */
    private View.OnClickListener footerClickListener = new LocationFlyoutClickListener(this);
    private View footerView;
    private WebView webView;
    private String webUrl;
    private ReachabilityLayer reachabilityOverlay;
    private LinearLayout gridContainer;
    private CustomListView eventList;
    private StationTableFragment stationTableFragment;
    private StationTableViewModel2 stationTableViewModel;
    /**
     * Set on the first expand that starts the station table search, so later expands do not search
     * again.
     */
    private boolean stationTableRequested;
    final AppHost host;
    /**
     * Written by LocationFlyoutStationTableListener when a position fix arrives, so it must exist
     * before that request is sent.
     */
    LocationDirectionViewModel viewModel;
    /**
     * Holds only the journeys of the passed collection that belong to this location. It stays null
     * when no collection is passed, which lets initContent pick another body.
     */
    private List<JourneyInfo> events;

    public LocationFlyout(AppHost host, @NonNull Location2 location, @NonNull BasicMapScreen mapScreen) {
        this(host, location, mapScreen, null);
    }

    public LocationFlyout(AppHost host, @NonNull Location2 location, @NonNull BasicMapScreen mapScreen, JourneyCollection2 events) {
        super(host.getContext());
        this.host = host;
        this.location = location;
        this.mapScreen = mapScreen;
        if (events != null) {
            this.events = events.getJourneysFor(location);
        }
        // The order matters: initContent must run before initLocationView, because hasContent()
        // checks the eventList and stationTableFragment that initContent creates.
        initFooter();
        initContent();
        initLocationView();
        // If the live map controller's follow controller exists and reports both isFollowTrain3D
        // and isFollowing, it is asked to show this location's journey.
        FollowController followController = mapScreen.getLiveMapController().getMapLegend();
        if (followController != null && followController.isFollowTrain3D() && followController.isFollowing()) {
            followController.showJourney(location);
        }
    }

    private void initLocationView() {
        locationView = new LocationView(context);
        viewModel = new LocationDirectionViewModel(context, location);
        // The direction arrow is visible only when a body exists, and it stays disallowed until
        // the flyout expands.
        viewModel.setDirectionVisible(hasContent());
        viewModel.setDirectionAllowed(false);
        locationView.setViewModel(viewModel);
        // Requests a position fix. The callback stores its coordinates in the view model and
        // updates the location view.
        new TimedRequestProvider(context).sendRequest(new LocationFlyoutStationTableListener(this));
    }

    /**
     * Creates the footer for this flyout. Individual buttons are enabled by configuration.
     */
    private void initFooter() {
        footerView = View.inflate(host.getContext(), R.layout.haf_flyout_mobilitymap_location_footer, null);
        View view = footerView.findViewById(R.id.button_map_flyout_mobilitymap_close);
        if (view != null) {
            view.setOnClickListener(footerClickListener);
        }
        // The station filter exists when the live map config enables it. It becomes a footer
        // button only if the config asks for a button and the live map is on; otherwise the filter
        // is applied at once by showing the route.
        LiveMap liveMapConfig = mapScreen.getMapConfig().getLiveMap();
        boolean stationFilterVisible = (liveMapConfig != null &&
                liveMapConfig.getStationFilter());
        boolean stationFilterButton = stationFilterVisible
                && liveMapConfig.getStationFilterAsButton()
                && mapScreen.isLiveMapEnabled();
        if (stationFilterVisible && !stationFilterButton) {
            mapScreen.setRouteVisible(true);
        }
        // The station board button needs a location of type 1 and station table calls that are not
        // prevented by config.
        boolean mstboardShown = bindFooterButton(R.id.button_map_flyout_mobilitymap_stboard, !AppConfig2.getInstance3().isPreventStationTableCall() && location.getType() == 1);
        // Visibility is first set from whether a reachability config exists. bindFooterButton then
        // hides the button for a disabled location and reports whether it is still visible.
        ViewUtils.setVisibleOrGone(footerView.findViewById(R.id.button_map_flyout_mobilitymap_reachability), mapScreen.getMapConfig().getReachability() != null);
        boolean mreachabilityShown = bindFooterButton(R.id.button_map_flyout_mobilitymap_reachability, location.isEnabled());
        // The OR-ed flags carry forward whether any footer button so far is visible. For example,
        // if only the share button is visible, shown ends true and the footer stays.
        mreachabilityShown = mreachabilityShown || mstboardShown;
        boolean mdepartureShown = bindFooterButton(R.id.button_map_flyout_mobilitymap_as_destination, !AppConfig2.getInstance3().isPreventTripSearchCall() && location.isEnabled());
        mdepartureShown = mdepartureShown || mreachabilityShown;
        boolean mdestinationShown = bindFooterButton(R.id.button_map_flyout_mobilitymap_as_start, !AppConfig2.getInstance3().isPreventTripSearchCall() && location.isEnabled());
        mdestinationShown = mdestinationShown || mdepartureShown;
        ViewUtils.setVisibleOrGone(footerView.findViewById(R.id.button_map_flyout_mobilitymap_livemap_filter), stationFilterButton);
        // Passing true only attaches the click listener, so this button keeps the visibility set
        // on the line above.
        mdestinationShown = bindFooterButton(R.id.button_map_flyout_mobilitymap_livemap_filter, true) || mdestinationShown;
        ViewUtils.setVisibleOrGone(footerView.findViewById(R.id.button_map_flyout_mobilitymap_share), AppConfig2.getInstance3().isExportLocations());
        boolean shown = (bindFooterButton(R.id.button_map_flyout_mobilitymap_share, true) || mdestinationShown);
        // With no visible button, the whole footer is hidden.
        if (!shown) {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches the shared click listener when visible is true, and otherwise hides the view. It
     * returns whether the view is now VISIBLE, so a button already hidden by setVisibleOrGone
     * counts as not shown even when true is passed. A missing id returns false.
     */
    private boolean bindFooterButton(@IdRes int id, boolean visible) {
        View view = footerView.findViewById(id);
        if (view == null) {
            return false;
        }
        if (visible) {
            view.setOnClickListener(footerClickListener);
        } else {
            view.setVisibility(View.GONE);
        }
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Creates the content of this flyout: an event list, a grid layout for external data, a web view or a station
     * table.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initContent() {
        // Only the first matching case builds a body: events, then non-empty grid messages, then,
        // unless config hides the station table, a web view. A station table is built only when no
        // web view was made and the type is 1.
        if (events != null) {
            showEventList();
        } else if (location.getMessagesByType() != null && !location.getMessagesByType().isEmpty()) {
            showGridLayout();
        } else if (!isStationTableHidden() && !showWebView() && location.getType() == 1) {
            // With REQUEST_NOW_SETS_NOW_MODE true, which is the default, the date is null; only
            // when the flag is false is a fixed current time passed.
            TalnolorDateTime date = !AppConfig2.getInstance3().getBoolean("REQUEST_NOW_SETS_NOW_MODE", true) ? new TalnolorDateTime() : null;
            StationBoardRequest request = new StationBoardRequest(location, date, true);
            stationTableFragment = new StationTableFragment();
            // Unless persistent settings are configured, the flyout builds its own display
            // settings from config, defaulting to no countdown and grouped departures; otherwise
            // null is passed.
            DisplayModeSettings settings = !AppConfig2.getInstance3().getBoolean("STATION_FLYOUT_USE_PERSISTENT_SETTINGS", false) ?
                    new DisplayModeSettings(AppConfig2.getInstance3().getBoolean("STATION_FLYOUT_COUNTDOWN_DEPARTURES", false), AppConfig2.getInstance3().getBoolean("STATION_FLYOUT_GROUPED_DEPARTURES", true)) : null;
            StationBoardViewModel viewModel = new StationBoardViewModel(context, settings, request, null);
            // The table is only set up here; its search starts in onExpanded.
            stationTableViewModel = viewModel.getTable(true);
            stationTableFragment.setPresenter(stationTableViewModel);
            stationTableFragment.setScreens(mapScreen, mapScreen);
        }
    }

    private void showEventList() {
        eventList = new CustomListView(context);
        EventAdapter adapter = new EventAdapter(context);
        adapter.setEvents(events);
        eventList.setAdapter(adapter);
        // Clicking an item opens the event details for the clicked child view.
        eventList.setOnItemClickListener(new LocationFlyoutItemClickListener(this));
    }

    /**
     * Adds one grid view per CellGrid, stacked vertically, walking every list of the messages map
     * in its value order.
     */
    private void showGridLayout() {
        if (location.getMessagesByType() != null && !location.getMessagesByType().isEmpty()) {
            gridContainer = new LinearLayout(host.getContext());
            gridContainer.setOrientation(LinearLayout.VERTICAL);
            for (List<CellGrid> grids : location.getMessagesByType().values()) {
                for (CellGrid grid : grids) {
                    DynamicDataGridLayout gridLayout = new DynamicDataGridLayout(host.getContext());
                    gridLayout.setDataGrid(grid);
                    gridContainer.addView(gridLayout);
                }
            }
        }
    }

    /**
     * Creates a web view if the location or the configuration provides a URL for it.
     *
     * @return {@code true} if this flyout uses a webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private boolean showWebView() {
        // The location's timetable id is used as the URL when it is not empty. Only when it is
        // empty, the type is 1 and STBOARD_WEBVIEW is set, the configured template is used, with
        // ${input} replaced by the id number and the language placeholders filled in.
        webUrl = location.getTimetableId();
        if (TextUtils.isEmpty(webUrl) && location.getType() == 1 && AppConfig2.getInstance3().getFlag("STBOARD_WEBVIEW")) {
            webUrl = AppConfig2.getInstance3().getString("STBOARD_WEBVIEW", "");
            if (!TextUtils.isEmpty(webUrl)) {
                webUrl = webUrl.replace("${input}", "" + location.getIdNumber());
                webUrl = UrlRequest.replaceLanguagePlaceholders(host.getContext(), webUrl);
            }
        }
        if (!TextUtils.isEmpty(webUrl)) {
            webView = new WebView(host.getContext());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            // The real page loads only in onExpanded; until then the view shows a blank page.
            webView.loadUrl("about:blank");

            // add container
            container = new FrameLayout(context);
            // -1 is MATCH_PARENT, so the container and the web view fill the available space.
            container.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            container.addView(webView, new FrameLayout.LayoutParams(-1, -1));

            // init progress bar
            progressBar = (ProgressBar) View.inflate(host.getContext(), R.layout.haf_view_progress_indeterminate, null);
            // The indeterminate progress bar sits centred on top of the web view in the same
            // frame.
            FrameLayout.LayoutParams pb_params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pb_params.gravity = Gravity.CENTER;
            container.addView(progressBar, pb_params);
            webView.setWebChromeClient(new FlyoutWebChromeClient(this));
            return true;
        }
        return false;
    }

    /**
     * Whether this flyout has any detail content to show.
     *
     * @return {@code true} if there is content
     */
    private boolean hasContent() {
        // Unlike initContent, this checks the timetable id and the STBOARD_WEBVIEW flag instead of
        // whether a web view was built. So it can return true with no body, for example when
        // config hides the station table.
        return eventList != null ||
                (location.getMessagesByType() != null && !location.getMessagesByType().isEmpty()) ||
                !TextUtils.isEmpty(location.getTimetableId()) ||
                (location.getType() == 1 && AppConfig2.getInstance3().getFlag("STBOARD_WEBVIEW")) ||
                stationTableFragment != null;
    }

    /**
     * Alters the icon of the embedded location view via its view model.
     *
     * @param resId the drawable key
     */
    public void setIconRes(@DrawableRes int resId) {
        // Does nothing before initLocationView has made the view model. Afterwards it sets the
        // icon and hands the view model to the view again.
        if (viewModel != null) {
            viewModel.setIcon(ContextCompat.getDrawable(context, resId));
            locationView.setViewModel(viewModel);
        }
    }

    @NonNull
    @Override
    public TalnolorDataTypes.FlyoutType getType() {
        return TalnolorDataTypes.FlyoutType.LOCATION;
    }

    @Override
    public String getTypeName() {
        // Reports "event" when the flyout holds at least one event; otherwise it uses the
        // location's own type name in place of the base lowercase enum name.
        return events != null && events.size() > 0 ? "event" : location.getTypeName();
    }

    @NonNull
    @Override
    public View getView() {
        return locationView;
    }

    @Override
    public View getDetailView() {
        // Picks the body in initContent's order: event list, then grid container, then the web
        // view container, which is null when no web view exists.
        return (eventList != null) ? eventList :
                ((gridContainer != null) ? gridContainer : container);
    }

    @Override
    public boolean hasDetailView() {
        // Requires a detail view and a web view, so an event list or grid alone does not count
        // here.
        return super.hasDetailView() && webView != null;
    }

    @Override
    public Fragment getFragment() {
        return stationTableFragment;
    }

    @Override
    public View getFooterView() {
        return footerView;
    }

    @Override
    public void onActiveChanged(boolean active) {
        super.onActiveChanged(active);
        // Runs for both true and false. When the station filter is configured and is either not a
        // button or the route is shown now, the route is hidden again.
        final LiveMap liveMapConfig = mapScreen.getMapConfig().getLiveMap();
        boolean stationFilterAvailable = (liveMapConfig != null &&
                liveMapConfig.getStationFilter() &&
                (!liveMapConfig.getStationFilterAsButton() || mapScreen.isRouteShown()));
        if (stationFilterAvailable) {
            mapScreen.setRouteVisible(false);
        }
        // When hideLegend() returns true, the layer is dropped, so the next reachability request
        // builds a new one.
        if (reachabilityOverlay != null && reachabilityOverlay.hideLegend()) {
            reachabilityOverlay = null;
        }
    }

    @Override
    public void onExpanded() {
        super.onExpanded();
        // The page is loaded again on every expand, while the station table search, online
        // preferred, starts only on the first expand.
        if (webView != null && !TextUtils.isEmpty(webUrl)) {
            webView.loadUrl(webUrl);
        } else if (stationTableFragment != null && !stationTableRequested) {
            stationTableRequested = true;
            stationTableViewModel.getSearchController().search(TalnolorDataTypes.SearchMode.ONLINE_PREFERRED, false);
        }
        // Direction is allowed only while the flyout is expanded.
        viewModel.setDirectionAllowed(true);
        locationView.setViewModel(viewModel);
    }

    @Override
    public void onCollapsed() {
        super.onCollapsed();
        if (webView != null) {
            // Loading a blank page replaces the current one while collapsed; the URL is loaded
            // again on the next expand.
            webView.loadUrl("about:blank");
        }
        // Direction visibility is recomputed because hasContent() may change between calls.
        viewModel.setDirectionVisible(hasContent());
        viewModel.setDirectionAllowed(false);
        locationView.setViewModel(viewModel);
    }

    @Override
    public void onDismissed() {
        super.onDismissed();
        if (reachabilityOverlay != null && reachabilityOverlay.hideLegend()) {
            reachabilityOverlay = null;
        }
    }

    /**
     * Opens a new station board.
     *
     * @param saveLocation whether to add this location to the cache
     */
    final void openStationBoard(boolean saveLocation) {
        // Locations of type 102 are never added to the cache.
        if (saveLocation && location.getType() != 102) {
            LocationCache.addLocation(location);
        }
        TalnolorDateTime dateTime = (!AppConfig2.getInstance3().getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) ? new TalnolorDateTime() : null;
        StationBoardRequest config = new StationBoardRequest(location, dateTime, true);
        RequestLauncher.startRequest(host.getActivity(), host.getFragmentStackManager(), host.getPermissionHandler(), config, true);
    }

    /**
     * One layer is reused per flyout; it is created on the first use.
     */
    final void showReachability() {
        if (reachabilityOverlay == null) {
            reachabilityOverlay = new ReachabilityLayer(context, mapScreen);
        }
        reachabilityOverlay.requestReachability(location);
    }

    /**
     * See if the StationTable for this flyout is intentionally hidden. This is handled in the configuration.
     *
     * @return {@code true} if the StationTable should be omitted
     */
    private boolean isStationTableHidden() {
        // Each config level is null-checked, so a missing config level shows the table.
        return mapScreen.getMapConfig() != null && mapScreen.getMapConfig().getMobilityMap() != null && mapScreen.getMapConfig().getMobilityMap().getHideFlyoutStationtable();
    }

    /**
     * The clicks pass exactly one non-null location, and start wins when it is set. If a result
     * listener was set through setData, each non-null location is sent back with startCode or
     * targetCode. Otherwise a new connection request is opened with the location as start (favId
     * 200) or as target (favId 100).
     */
    final void applyRouteLocation(Location2 start, Location2 mdestination) {
        Location2 location = (start == null) ? mdestination : start;
        if (location == null) {
            return;
        }
        if (data != null) {
            if (start != null) {
                data.onResult(start, startCode);
            }
            if (mdestination != null) {
                data.onResult(mdestination, targetCode);
            }
        } else {
            ConnectionRequest request;
            ConnectionRequestHolder holder = new ConnectionRequestHolder();
            request = holder.getRequest();
            int favId = 200;
            if (start != null) { // location is start
                request.setStartLocation(location);
            } else { // location is destination
                request.setTarget(location);
                favId = 100;
            }
            holder.setRequest(request);
            ConnectionRequestScreen.openConnectionRequest(host.getFragmentStackManager(), host, request, true, favId, false, false);
        }
    }

    /**
     * Shows or hides the route, shows a matching hint, and marks the footer filter button selected
     * only when the filter is configured as a button.
     */
    final void setStationFilter(boolean filtered) {
        mapScreen.setRouteVisible(filtered);
        mapScreen.showNotificationHint(filtered ?
                R.string.haf_descr_map_livemap_stationfilter_on :
                R.string.haf_descr_map_livemap_stationfilter_off);
        final LiveMap liveMapConfig = mapScreen.getMapConfig().getLiveMap();
        if (liveMapConfig != null && liveMapConfig.getStationFilter() && liveMapConfig.getStationFilterAsButton() && footerView != null) {
            View filterButton = footerView.findViewById(R.id.button_map_flyout_mobilitymap_livemap_filter);
            if (filterButton != null) {
                filterButton.setSelected(filtered);
            }
        }
    }

    final void shareLocation() {
        // Exports this location by running an export task with a new controller built on the host
        // context.
        ExportTask.forLocation(host.getContext(), location).execute(new ExportController(host.getContext()));
    }
}
