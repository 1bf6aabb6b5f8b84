package de.talnolor.home.view;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.app.permission.FineLocationPermission;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.home.editor.HomeScreenFragment;
import de.talnolor.location2.LocationFix;
import de.talnolor.location2.LocationServiceFactory;
import de.talnolor.cache.policy.DefaultCachePolicy;
import de.talnolor.location.lookup.LocationResolver;
import de.talnolor.ui.request.TripRequestHandler;
import de.talnolor.ui.planner.details.ConnectionRequestScreen;
import de.talnolor.ui.screens.LocationSearchBuilder;
import de.talnolor.ui.screens.LocationSearchFragment;
import de.talnolor.ui.view.OnlineOfflineSearchButton;
import de.talnolor.ui.view.OnlineOfflineSearchListener;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.GeoUtils;
import de.talnolor.utils.LocationUtils;
import de.talnolor.utils.ViewUtils;

/**
 * View for a simple search in the home screen. It consists of a start waypoint
 * and a target waypoint as well as a search button. By clicking on one of the
 * waypoints, users can start an input of start and target station.
 *
 */
public class HomeModuleSimpleSearchView extends HomeModuleView implements
        View.OnClickListener, LocationCallback, OnlineOfflineSearchListener {

    /**
     * Read once when the class loads and shared by all instances. It is compared against a
     * distance in meters. With the default 0, every found fix counts as changed. With 50, a move
     * of 30 m does not.
     */
    private static int refreshDeviation = AppConfig2.getInstance3().getInt(
            "HOME_MODUL_SIMPLESEARCH_LOCATION_REFRESH_DEVIATION", 0);

    private TextView startInput;
    private TextView targetInput;
    private ImageButton currentPositionButton;

    private LocationResolver locationResolver;
    private FineLocationPermission locationPermission;
    /**
     * Last found fix. It is null until the first one arrives and is only updated while the
     * start-here option is enabled.
     */
    private LocationFix currentLocation;

    private AppHost application;

    public HomeModuleSimpleSearchView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public HomeModuleSimpleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeModuleSimpleSearchView(Context context) {
        super(context);
        init();
    }

    /**
     * Inflates the view and sets up its elements.
     */
    private void init() {
        locationPermission = new FineLocationPermission(getContext());
        inflateContent(R.layout.haf_view_home_module_simple_search);

        startInput = contentView.findViewById(R.id.input_start);
        targetInput = contentView.findViewById(R.id.input_target);
        currentPositionButton = contentView
                .findViewById(R.id.button_current_position);
        OnlineOfflineSearchButton searchButton = (OnlineOfflineSearchButton) contentView
                .findViewById(R.id.button_search);

        startInput.setOnClickListener(this);
        targetInput.setOnClickListener(this);
        currentPositionButton.setOnClickListener(this);

        // The search button may be absent from the layout. In that case no search listener is set.
        if (searchButton != null) {
            searchButton.setOnSearchListener(this);
        }
    }

    /**
     * Sets the application for this view as well as a fragment to
     * show screens.
     */
    public void setup(AppHost application, HomeScreenFragment fragment) {
        this.application = application;
        locationResolver = new LocationResolver(application.getContext());
    }

    /**
     * If the user clicks on any part of the view a connection search
     * is being tracked. Calls methods to either show an input for the
     * start, target waypoint or to show the current position.
     */
    @Override
    public void onClick(View v) {
        // Tracking happens only for the three handled views, and always before any navigation.
        if (v == startInput || v == targetInput || v == currentPositionButton) {
            trackPressed();
        }

        if (v == startInput) {
            startRequest(false);
        } else if (v == targetInput) {
            startRequest(true);
        } else if (v == currentPositionButton) {
            useCurrentPosition();
        }
    }

    /**
     * Starts a connection search using an input overlay.
     *
     * @param isTarget true if the target waypoint was clicked, false for the
     *                 start waypoint.
     */
    private void startRequest(boolean isTarget) {
        ConnectionRequest request = new ConnectionRequest(null, null, null);
        // With start-here enabled and a known fix, a target search gets the current position as
        // origin. That origin is named after the start input's current text.
        if (isTarget && AppConfig2.getInstance3()
                .getBoolean("HOME_MODUL_SIMPLESEARCH_START_HERE", false)
                && currentLocation != null) {

            Location2 startLocation = new Location2(startInput.getText()
                    .toString(), currentLocation.getLatE6(),
                    currentLocation.getLonE6());
            startLocation.setType(2);
            request.setStartLocation(startLocation);
        }

        ConnectionRequestScreen screen = new ConnectionRequestScreen(
                application);
        int mode = !isTarget ? 100 : 200;
        screen.setConnection(request, isTarget ? 100 : 200);

        TripRequestHandler requestHandler = new TripRequestHandler(application,
                screen, screen, screen.getSearchLocationListener());

        LocationSearchBuilder searchBuilder = new LocationSearchBuilder(application.getContext(),
                screen, requestHandler)
                .setRequestCode(mode)
                .setImeDone()
                .setHint(
                        getContext().getString(
                                isTarget ? R.string.haf_hint_target
                                        : R.string.haf_hint_start))
                .setStationsNearbyEnabled(true);
        // Close and history options are only configured for the start search.
        if (!isTarget) {
            searchBuilder.setCloseEnabled(AppConfig2.getInstance3()
                    .getBoolean("REQUEST_START_CURRENT_POS", true));
            searchBuilder.setHistoryEnabled(AppConfig2.getInstance3()
                    .getBoolean("REQUEST_START_CURRENT_TRIP", false));
        }
        LocationSearchFragment locationFragment = searchBuilder.build();
        locationFragment.setTitle(getContext().getString(
                isTarget ? R.string.haf_hint_target : R.string.haf_hint_start));

        // The request screen is shown plainly or tracked, depending on trackingFlag. The location
        // search after it is always tracked and is given the screen.
        if (!ContextUtils.trackingFlag) {
            application.getFragmentStackManager().replaceFragment(screen, null, "connection", 12);
        } else {
            application.getFragmentStackManager().replaceFragment(screen, null, "connection", 12);
        }

        application.getFragmentStackManager().replaceFragment(locationFragment, screen,
                "connection", 7);

    }

    /**
     * Tries to use the device's current location to perform a search. If the
     * permission is granted, the device's current position is used as origin,
     * if not a permission request is offered.
     */
    private void useCurrentPosition() {
        ConnectionRequest request = new ConnectionRequest(null, null, null);

        // Without the permission, a snackbar offers the request, and the screen still opens with
        // no origin.
        if (this.locationPermission.isGranted()) {
            request.setStartLocation(LocationUtils
                    .createCurrentPositionLocation(application.getContext()));
            LocationServiceFactory.getService(application.getContext())
                    .addLocationTracker(DefaultCachePolicy.getDefault());
        } else {
            this.requestLocationPermission();
        }

        ConnectionRequestScreen screen = new ConnectionRequestScreen(
                application);
        screen.setConnection(request, 200);
        application.getFragmentStackManager().replaceFragment(screen, null, "connection", 9);
    }

    /**
     * Tracks the click on the search button and shows the connection
     * search screen.
     */
    @Override
    public void onSearchToggled(View view, boolean enableOffline) {
        trackPressed();
        ConnectionRequestScreen screen = new ConnectionRequestScreen(application);
        application.getFragmentStackManager().replaceFragment(screen, null, "connection", 9);
    }

    /**
     * Shows a snackbar containing information and a possibility to request
     * a permission to ask for the device's current location.
     */
    private void requestLocationPermission() {
        Snackbar snackbar = ViewUtils.makeSnackbar(this.contentView, R.string.haf_permission_location_snackbar, Snackbar.LENGTH_LONG);
        // makeSnackbar may return null. In that case nothing is shown.
        if (snackbar != null) {
            snackbar.setAction(R.string.haf_permission_location_snackbar_action, new SimpleSearchClickListener(this))
                    .show();
        }
    }

    /**
     * If a location has been found and the start-here option is enabled,
     * resolves the location into the start input when it changed enough
     * or the update is forced.
     *
     * @param result   Result of the location search.
     * @param force    If the request was forced
     */
    @Override
    public void onLocationFound(LocationFix location, LocationResult2 result,
                                boolean force) {
        AppConfig2 conf = AppConfig2.getInstance3();
        if (conf.getBoolean("HOME_MODUL_SIMPLESEARCH_START_HERE", false)) {
            if (result == LocationResult2.FOUND) {
                // Changed is true on the first fix or after moving at least refreshDeviation
                // meters. currentLocation is replaced on every fix, so distance is measured from
                // the previous fix, not from the last resolved one. With a deviation of 100, fixes
                // 60 m apart never trigger a lookup, even after 120 m in total.
                boolean changed = currentLocation == null
                        || GeoUtils.distanceMeters(currentLocation.getLatLon(),
                        location.getLatLon()) >= refreshDeviation;

                currentLocation = location;
                if (force || changed) {
                    lastRefreshTime = new TalnolorDateTime();
                    // The resolved name is written into the start input.
                    locationResolver.locate(currentLocation.getLatLon(),
                            98, new SimpleSearchResultBinder(this,
                                    startInput));
                }
            }
        }
    }

    /**
     * Updates the content description of the start and target waypoints.
     */
    final void updateContentDescriptions() {
        // Only non-empty fields get a new description. A field that became empty keeps its
        // previous one.
        if (!TextUtils.isEmpty(startInput.getText())) {
            startInput
                    .setContentDescription(getContext().getString(
                            R.string.haf_descr_connectionrequestscreen_trip_from,
                            startInput.getText()));
        }
        if (!TextUtils.isEmpty(targetInput.getText())) {
            targetInput
                    .setContentDescription(getContext().getString(
                            R.string.haf_descr_connectionrequestscreen_trip_to,
                            targetInput.getText()));
        }
    }
}
