/*
 * Builds and drives the station board request screen. onAttach creates the option view model,
 * search handler, action listener and permission helper, all of which onCreateView needs.
 * onCreateView inflates the layout once, choosing its parts by configuration flags, wires
 * listeners, the date and time presenter and the history panel, and returns the kept rootView on
 * later calls. The option views are bound to LiveData derived from requestViewModel, which holds
 * the request that the launcher, the map and the options screen work with. tabsPending is shared
 * by onCreateView, applyPendingStyle and onStop to decide when the history tabs are refreshed.
 */
package de.talnolor.location.departure;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.FragmentStackManager;
import de.talnolor.app.permission.FineLocationPermission;
import de.talnolor.app.permission.PermissionRequestHost;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.data.request.hybrid.StationInputRequest;
import de.talnolor.fragments.LiveDataFragment;
import de.talnolor.datetime.DateTimePresenter;
import de.talnolor.datetime.DateTimePresenterBuilder;
import de.talnolor.ui.datetime.DateTimeProxy;
import de.talnolor.ui.datetime.DateTimeSelector;
import de.talnolor.ui.option.OptionHolder;
import de.talnolor.ui.option.OptionView;
import de.talnolor.ui.request.TripSearchHandler;
import de.talnolor.location2.LocationServiceFactory;
import de.talnolor.cache.policy.DefaultCachePolicy;
import de.talnolor.maps.MapScreenFactory;
import de.talnolor.maps.hint.AbstractMapLayer;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.screen.ExpandableMapScreen;
import de.talnolor.maps.view2.MapOptions;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.ui.screens.LocationSearchBuilder;
import de.talnolor.ui.screens.LocationSearchFragment;
import de.talnolor.ui.stationtable.screen.StationTableOptionsFragment;
import de.talnolor.ui.stationtable.view.StationTableQuickInputPanel;
import de.talnolor.ui.view.ComplexButton;
import de.talnolor.ui.view.OnlineOfflineSearchButton;
import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.TrackingUtils;
import de.talnolor.utils.ViewUtils;

/**
 * The station board request screen: station input, date and time, request options,
 * an optional history panel and an optional expanding map.
 */
public class StationTableRequestFragment extends LiveDataFragment {

    /**
     * The design flags from the app configuration
     */
    private final boolean compactStyle = AppConfig2.getInstance3().getBoolean("REQUEST_COMPACT_STYLE", true);
    /**
     * Only read together with compactStyle, so it has no effect on the non-compact layouts.
     */
    private final boolean darkStyle = AppConfig2.getInstance3().getBoolean("COMPACT_STYLE_DARK", true);
    /**
     * Forced off whenever ContextUtils.trackingFlag is set, whatever the configuration says; all
     * three flags are read once, when the fragment is created.
     */
    private final boolean expandingMap = !ContextUtils.trackingFlag
            && AppConfig2.getInstance3().getBoolean("STATIONTABLE_REQUEST_EXPANDING_MAP", false);

    /**
     * Handler shared by the map, the history panel and the location search
     */
    TripSearchHandler optionsBuilder;

    /**
     * Texts and flags derived from the current request
     */
    private OptionsViewModel optionsViewModel;

    /**
     * The root layout, kept when the view is created again
     */
    ViewGroup rootView;

    /**
     * Whether the history tabs are refreshed on the next call of {@link #applyPendingStyle()}
     */
    private boolean tabsPending = true;

    /**
     * Holds the current request
     */
    DepartureRequestManager requestViewModel = new DepartureRequestManager();

    /**
     * UI controls, see description at {@link StationTableRequestFragment#setupClickListeners()}
     */
    private TextView inputStation;
    private TextView nowButton;
    /**
     * Only one of these two buttons is made visible, chosen by the multi-station setting; both are
     * enabled again in applyPendingStyle.
     */
    ImageButton nearbyButton;
    ImageButton currentPositionButton;

    /**
     * Button to start the search
     */
    private OnlineOfflineSearchButton searchButton;
    /**
     * In icon mode this is the inflated stub itself; in toggle mode it is the same view as
     * optionsTextButton, so both fields then point to one button.
     */
    CompoundButton optionsToggle;
    private TextView optionsTextButton;
    ComplexButton optionsComplexButton;

    /**
     * Simple text view for displaying the selected request options
     */
    OptionDescriptionView optionsDescription;

    /**
     * Option view of the date and time presenter
     */
    OptionView optionsRunner;

    /**
     * Date and time selector of the date and time presenter
     */
    DateTimeSelector optionsInteractor;

    /**
     * Optional panel with the favourites and history tabs
     */
    private StationTableQuickInputPanel historyPanel;

    /**
     * The expanding map, only used when enabled in the configuration
     */
    ExpandableMapScreen mapFragment;

    /**
     * The location shown on the map
     */
    private Location2 stationLocation;

    /**
     * The marker of the location shown on the map
     */
    private AbstractMapLayer stationMarker;

    /**
     * Fine location permission helper
     */
    FineLocationPermission locationResolver;

    /**
     * Must run before onCreateView, which binds views to optionsViewModel and hands optionsBuilder
     * to the history panel and the map.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        optionsViewModel = new OptionsViewModel(requestViewModel.getRequestLiveData(), new OptionsFormatter(getContext()));
        optionsBuilder = new TripSearchHandler(talnolorContext, this, requestViewModel, new LocationRequestListener(this, getActivity(), requireNavigator()));
        setActionListener(new InputActions(this, context, requireNavigator()));
        locationResolver = new FineLocationPermission(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Location type 98 needs the location service, so warm it up
        if (requestViewModel.copyRequest().getStartLocation() != null && requestViewModel.copyRequest().getStartLocation().getType() == 98) {
            LocationServiceFactory.getService(getContext()).addLocationTracker(DefaultCachePolicy.getDefault());
        }
    }

    /**
     * The first call builds the whole view tree; later calls return the same rootView, so
     * inflation and listener setup run once per fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {

            // 1.) create scrolling or non scrolling layout
            if (expandingMap) {
                // The expanding map layout is used regardless of screen height; only the other
                // layouts depend on isScrollingLayout.
                rootView = (ViewGroup) inflater.inflate(R.layout.haf_screen_stationtable_request_root_expanding_map, container, false);
            } else {
                int layout = isScrollingLayout(getContext().getResources()) ? R.layout.haf_root_layout_scrolling : R.layout.haf_root_layout_non_scrolling;
                rootView = (ViewGroup) inflater.inflate(layout, container, false);
            }

            // 2.) get the main part of the screen where to place the request screen contents
            ViewGroup rootContainer = rootView.findViewById(R.id.container);

            // 3.) create main part of screen
            if (compactStyle) {
                // The style is forced onto the theme before the compact layout is inflated, so
                // that layout resolves its attributes from the dark or light compact style.
                getContext().getTheme().applyStyle(darkStyle ? R.style.HaConTheme_DarkCompactStyle : R.style.HaConTheme_LightCompactStyle, true);
                inflater.inflate(R.layout.haf_screen_stationtable_request_compact, rootContainer, true);
            } else {
                inflater.inflate(R.layout.haf_screen_stationtable_request, rootContainer, true);
            }

            inputStation = rootView.findViewById(R.id.input_station);
            nearbyButton = rootView.findViewById(R.id.button_nearby_locations);
            currentPositionButton = rootView.findViewById(R.id.button_current_position);
            if (AppConfig2.getInstance3().isMultiStationTableEnabled()) {
                if (currentPositionButton != null) {
                    currentPositionButton.setVisibility(View.VISIBLE);
                }
            } else if (nearbyButton != null) {
                nearbyButton.setVisibility(View.VISIBLE);
            }

            nowButton = rootView.findViewById(R.id.button_now);

            optionsComplexButton = rootView.findViewById(R.id.button_options_complex);
            View optionsDivider = rootView.findViewById(R.id.divider_options_complex);
            // The stub is inflated in one of three forms: icon button, toggle button or plain text
            // button; without the stub none of these option buttons exist.
            ViewStub stub = rootView.findViewById(R.id.button_options);
            if (stub != null) {
                if (AppConfig2.getInstance3().isRequestOptionButtonAsIcon()) {
                    int layout = compactStyle && darkStyle ? R.layout.haf_view_imagebutton_options_inverse : R.layout.haf_view_imagebutton_options;
                    stub.setLayoutResource(layout);
                    optionsToggle = (CompoundButton) stub.inflate();
                } else if (AppConfig2.getInstance3().isRequestOptionButtonAsToggle()) {
                    int layout = compactStyle && darkStyle ? R.layout.haf_view_togglebutton_options_compact : R.layout.haf_view_togglebutton_options;
                    stub.setLayoutResource(layout);
                    // The toggle layout wraps the button, so it is looked up inside the inflated
                    // view by the same id.
                    optionsToggle = stub.inflate().findViewById(R.id.button_options);
                    optionsTextButton = (ToggleButton) optionsToggle;
                } else {
                    stub.setLayoutResource(compactStyle ? R.layout.haf_view_button_options_compact : R.layout.haf_view_button_options);
                    optionsTextButton = (TextView) stub.inflate();
                }

                // Options button shows the direction title
                if (optionsTextButton != null && AppConfig2.getInstance3().isAnabOptDirectionOnly()) {
                    optionsTextButton.setText(R.string.haf_title_stationlist_direction);
                    if (optionsTextButton instanceof ToggleButton) {
                        // A ToggleButton replaces its text with textOn or textOff on each state
                        // change, so both are set to the direction title to keep it from being
                        // overwritten.
                        String directionText = getContext().getResources().getString(R.string.haf_title_stationlist_direction);
                        ((ToggleButton) optionsTextButton).setTextOff(directionText);
                        ((ToggleButton) optionsTextButton).setTextOn(directionText);
                    }
                }
            }

            searchButton = rootView.findViewById(R.id.button_search);

            optionsDescription = rootView.findViewById(R.id.options_description);

            if (optionsDescription != null) {
                if (!AppConfig2.getInstance3().isRequestShowOptionDescription()) {
                    optionsDescription.setVisibility(View.GONE);
                } else {
                    optionsDescription.setSwipeEnabled(AppConfig2.getInstance3().getBoolean("REQUEST_OPTION_SWIPE_TO_DELETE", false));
                }
            }

            // The reset button is hidden when resets are disabled or in direction-only mode, even
            // when the description itself stays visible.
            if (optionsDescription != null && (!AppConfig2.getInstance3().isEnableRequestOptionsReset() || AppConfig2.getInstance3().isAnabOptDirectionOnly())) {
                optionsDescription.setResetButtonVisibility(View.GONE);
            }

            // Complex mode hides the toggle, text button and description and shows only the
            // complex button and its divider.
            if (AppConfig2.getInstance3().getBoolean("REQUEST_OPTION_BUTTON_AS_COMPLEX", false) && !AppConfig2.getInstance3().isDisableStationTableRequestOptions()) {
                if (optionsDivider != null) {
                    optionsDivider.setVisibility(View.VISIBLE);
                }
                if (optionsComplexButton != null) {
                    optionsComplexButton.setVisibility(View.VISIBLE);
                }

                if (optionsTextButton != null) {
                    optionsTextButton.setVisibility(View.GONE);
                }

                if (optionsToggle != null) {
                    optionsToggle.setVisibility(View.GONE);
                }

                if (optionsDescription != null) {
                    optionsDescription.setVisibility(View.GONE);
                }

            } else if (optionsTextButton != null) {
                // In toggle mode optionsTextButton is also set, so this branch decides the
                // toggle's visibility too; the next branch is reached only in icon mode.
                if (!AppConfig2.getInstance3().isDisableStationTableRequestOptions() && AppConfig2.getInstance3().getBoolean("REQUEST_OPTIONS_IN_SCREEN", false)) {
                    optionsTextButton.setVisibility(View.VISIBLE);
                } else {
                    optionsTextButton.setVisibility(View.GONE);
                }
            } else if (optionsToggle != null) {
                if (AppConfig2.getInstance3().isDisableStationTableRequestOptions()) {
                    optionsToggle.setVisibility(View.GONE);
                }
            }
            // The spacer is shown exactly when station table options are disabled.
            ViewUtils.setVisibleOrGone(rootView.findViewById(R.id.spacer),
                    AppConfig2.getInstance3().isDisableStationTableRequestOptions());

            TypedArray attr = getContext().obtainStyledAttributes(new int[]{R.attr.requestScreenDateTimeIcon});

            // A value of 0 removes the start drawable; the theme attribute falls back to the
            // default datetime icon when it is not set.
            ViewUtils.setDrawableStart((TextView) rootView.findViewById(R.id.button_datetime),
                    AppConfig2.getInstance3().getBoolean("REQUEST_DATETIME_ICON_SHOW", false) ? attr.getResourceId(0, R.drawable.haf_ic_datetime) : 0);

            // The TypedArray must be recycled once the resource id has been read.
            attr.recycle();

            // setupClickListeners uses searchButton without a null check, so every layout variant
            // must contain button_search.
            setupClickListeners();
            initOptionsController();
            initHistoryPanel();

        } else {
            // A view can have only one parent, so the kept rootView is removed from its old
            // container before it is returned again.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            if (historyPanel != null) {
                historyPanel.refreshTabs(getChildFragmentManager());
            }
        }
        // The map is attached on every view creation, so a reused view gets its kept map screen
        // restored.
        if (expandingMap) {
            attachMapScreen();
        }
        // Example: with a history panel whose current tab tag matches the setting, tabsPending
        // becomes true and the next applyPendingStyle refreshes the tabs; without a panel it is
        // false.
        tabsPending = historyPanel != null && TrackingUtils.matchesSetting("STATIONTABLE_HISTORY_TABS", historyPanel.getCurrentTabTag());

        inputStation.setHint(AppConfig2.getInstance3().isMultiStationTableEnabled() ? R.string.haf_hint_station_multi_departure : R.string.haf_hint_station);
        inputStation.setSelected(true);
        // Runs on every view creation, also for a reused rootView.
        updateOptionsViews();
        return rootView;
    }

    /**
     * Binds the station input and the option views to the option view model.
     */
    private void updateOptionsViews() {
        bindText(inputStation, optionsViewModel.getStationName());
        bindContentDescription(inputStation, optionsViewModel.getStartStation());
        bindEnabled(nowButton, optionsViewModel.getRequestNowVisible());
        // The description is bound only when the complex button does not replace it and either the
        // description setting or direction-only mode is on.
        if (optionsDescription != null && !AppConfig2.getInstance3().getBoolean("REQUEST_OPTION_BUTTON_AS_COMPLEX", false)
                && (AppConfig2.getInstance3().isRequestShowOptionDescription() || AppConfig2.getInstance3().isAnabOptDirectionOnly())) {
            bindEnabled(optionsDescription, optionsViewModel.getHasOptions());
            optionsViewModel.getDepartureText().observe(this, new DescriptionObserver(this));
        }
        if (AppConfig2.getInstance3().getBoolean("REQUEST_OPTION_BUTTON_AS_COMPLEX", false) && optionsComplexButton != null) {
            optionsViewModel.getDepartureText().observe(this, new SummaryObserver(this));
        }
        if (!AppConfig2.getInstance3().getBoolean("REQUEST_OPTION_BUTTON_AS_COMPLEX", false) && optionsToggle != null) {
            optionsViewModel.getOptionsAvailable().observe(this, new CheckedObserver(this));
        }
    }

    /**
     * Initialize the map screen, when available.
     */
    private void attachMapScreen() {
        // do nothing when the root layout or the map container is not available
        if (rootView == null || rootView.findViewById(R.id.container_map) == null) {
            return;
        }

        View optionsContainer = rootView.findViewById(R.id.container);
        // The options container and the search handler are passed in so the map screen works with
        // the same request as the form.
        MapScreenFactory factory = new MapScreenFactory(this, optionsContainer, talnolorContext, optionsBuilder, 1);
        // The map screen is created once and kept. Later views only get it restored: layout
        // listener, dragging and gestures are attached again.
        if (mapFragment == null) {
            mapFragment = factory.createScreen();
        } else {
            factory.restoreScreen(mapFragment);
        }
        // commitAllowingStateLoss does not throw when the state has already been saved; replace
        // keeps a single map screen in the container.
        getChildFragmentManager().beginTransaction().disallowAddToBackStack().replace(R.id.container_map, mapFragment).commitAllowingStateLoss();
    }

    /**
     * Util method to decide which base layout to use, scrolling.
     * @param resources the Android resources
     * @return True for scrolling, false for non-scrolling
     */
    public static boolean isScrollingLayout(Resources resources) {
        // Example: on a display 700 pixels high with a threshold of 800 pixels the scrolling
        // layout is used; at 800 pixels or more the non-scrolling one.
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return metrics.heightPixels < resources.getDimensionPixelSize(R.dimen.haf_station_table_request_scrolling_height_threshold);
    }

    /**
     * Inflates the favourites and history panel when enabled in the configuration
     */
    private void initHistoryPanel() {
        // Each missing piece ends setup early and leaves historyPanel null, which the other
        // methods check before using it.
        if (!AppConfig2.getInstance3().getBoolean("REQUEST_WITH_FAVORITES", false)) {
            return;
        }
        ViewStub panel = rootView.findViewById(R.id.viewstub_history);
        if (panel == null) {
            return;
        }
        panel.inflate();
        historyPanel = rootView.findViewById(R.id.tabhost_history);
        if (historyPanel == null) {
            return;
        }
        historyPanel.setup(talnolorContext, getChildFragmentManager(), optionsBuilder);
    }


    /**
     * Runs each time the screen is shown: it tracks the screen, calls resetRequest, refreshes the
     * history tabs at most once per pending flag and enables both location buttons again.
     */
    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();

        TrackingManager.trackScreen(getActivity(), "stationboard-main");
        resetRequest();
        if (tabsPending && historyPanel != null) {
            historyPanel.refreshTabs(getChildFragmentManager());
            tabsPending = false;
        }

        if (nearbyButton != null) {
            nearbyButton.setEnabled(true);
        }
        if (currentPositionButton != null) {
            currentPositionButton.setEnabled(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // refresh the tabs the next time this screen is shown
        tabsPending = true;
    }

    /**
     * Returns false and leaves the map unchanged when there is no request, no start location, or a
     * start location at exactly 0 latitude and 0 longitude; one at 0 latitude and 13 longitude is
     * still shown.
     */
    @Override
    public boolean handleMapScreen(BasicMapScreen mapScreen) {
        Location2 curr = null;
        if (requestViewModel.getRequestLiveData().getValue() != null) {
            //noinspection ConstantConditions
            curr = requestViewModel.getRequestLiveData().getValue().getStartLocation();
        }
        if (curr == null) {
            return false;
        }
        // skip locations without coordinates
        if (curr.getLatitude() == 0 && curr.getLongitude() == 0) {
            return false;
        }
        // The previous marker is removed first so the map keeps only one marker from this screen.
        if (stationMarker != null) {
            mapScreen.removeOverlayItemFromMap(stationMarker);
        }
        stationLocation = curr;
        stationMarker = mapScreen.addLocation(stationLocation);

        if (mapScreen.getSelectedLocation() != null) {
            mapScreen.deselectLocation(mapScreen.getSelectedLocation());
        }
        mapScreen.selectLocation(stationLocation);
        // The map is made interactive and given the station's coordinates as its only point.
        mapScreen.executeCommand(new MapOptions().setInteractive(true).setPoints(new GeoPoint[] { stationLocation.toCoordinates() }));
        return true;
    }

    /**
     * Removes this screen's marker and selection from the given map screen and forgets the
     * location, so handleMapScreen must set them again.
     */
    @Override
    public void onMapScreenChanged(BasicMapScreen mapScreen) {
        super.onMapScreenChanged(mapScreen);
        if (stationMarker != null) {
            mapScreen.removeOverlayItemFromMap(stationMarker);
        }

        stationMarker = null;

        mapScreen.deselectLocation(stationLocation);
        stationLocation = null;
    }

    @Override
    public void markPaused() {
        super.markPaused();
    }

    /**
     * @param request The request to set
     */
    public void setRequest(StationBoardRequest request) {
        // Delegates to the request manager whose LiveData the option views are bound to.
        requestViewModel.setRequest(request);
    }

    /**
     * Creates the date and time presenter and uses it as date and time selector and as option view.
     */
    private void initOptionsController() {
        // requestViewModel is cast to both DateTimeProxy and OptionHolder; it must implement both,
        // or the cast throws ClassCastException.
        DateTimePresenter dateTimeRunner = new DateTimePresenterBuilder(talnolorContext).setViewProvider(this)
                .setDateTimeModel((DateTimeProxy) requestViewModel).setDepartureArrivalMode((OptionHolder) requestViewModel)
                .setShortFormat(compactStyle).build();
        // The departure and arrival choices of the presenter follow the configured station board
        // tabs.
        AppConfig2 appConfig = AppConfig2.getInstance3();
        dateTimeRunner.setDepartureArrivalEnabled(appConfig.isDepartureStationTab(), appConfig.isArrivalStationTab());
        // The same presenter serves as date and time selector and as option view.
        optionsInteractor = dateTimeRunner;
        optionsRunner = dateTimeRunner;
    }

    final void cancelOptions() {
        // Before initOptionsController has run there is no selector and nothing happens.
        if (optionsInteractor != null) {
            optionsInteractor.update();
        }
    }

    private void addLocationListener() {
        // RefreshRunnable is posted instead of run directly, so it executes after the current call
        // returns.
        postOnMainThread(new RefreshRunnable(this));
    }

    /**
     * Updates the date and time selector first, then queues the location refresh.
     */
    final void resetRequest() {
        cancelOptions();
        addLocationListener();
    }

    /**
     * @return The current request
     */
    public StationBoardRequest copyRequest() {
        return requestViewModel.copyRequest();
    }

    /**
     * Starts the station board request in a new thread
     *
     * @param activity The activity to launch from
     * @param stackManager the manager
     * @param permissionHost the host
     */
    public void startRequest(Activity activity, FragmentStackManager stackManager, PermissionRequestHost permissionHost, boolean noGPS) {
        TrackingManager.trackEvent("stationboard-request-triggered", new TrackingParam("type", "initial"));
        // The search gets its request from copyRequest and runs on a plain new thread;
        // DepartureRequestListener is passed in together with the noGPS flag.
        StationInputRequest request = new StationInputRequest(
                activity, stackManager, permissionHost, requestViewModel.copyRequest(), new DepartureRequestListener(this, activity, stackManager, noGPS),
                this, "departure");
        new Thread(request).start();
    }

    /**
     * Sets the listeners of the buttons and input fields
     */
    private void setupClickListeners() {
        searchButton.setOnSearchListener(new FocusChangeListener(this));

        if (inputStation != null) {
            // 1. station input
            inputStation.setOnClickListener(new StationHintClickListener(this));
        }
        if (nearbyButton != null) {
            // 2. access nearby locations
            nearbyButton.setOnClickListener(new SearchClickListener(this));
        }
        if (currentPositionButton != null) {
            // 3. access current location
            currentPositionButton.setOnClickListener(new LocationClickListener(this));
        }
        if (nowButton != null) {
            // 4. now button
            nowButton.setOnClickListener(new NowClickListener(this));
        }

        // One listener instance serves the toggle, text button, complex button and description, so
        // every options control opens the same screen.
        View.OnClickListener showOptions = new OptionsClickListener(this);
        if (optionsToggle != null) {
            // 5. options
            optionsToggle.setOnClickListener(showOptions);
        }

        if (optionsTextButton != null) {
            optionsTextButton.setOnClickListener(showOptions);
        }

        if (optionsComplexButton != null) {
            optionsComplexButton.setOnClickListener(showOptions);
        }
        if (optionsDescription != null) {
            optionsDescription.setOnClickListener(showOptions);
            // The description also gets a reset action, which reloads the request, and a swipe
            // action.
            optionsDescription.setResetClickListener(new ResetClickListener(this));
            optionsDescription.setOnSwipeListener(new UndoDeleteListener(this));
        }
    }

    /**
     * Shows the snackbar for the location permission
     */
    final void showLocationPermissionSnackbar() {
        Snackbar snackbar = ViewUtils.makeSnackbar(rootView, R.string.haf_permission_location_snackbar, Snackbar.LENGTH_LONG);
        // makeSnackbar may yield null, in which case no snackbar is shown.
        if (snackbar != null) {
            snackbar.setAction(R.string.haf_permission_location_snackbar_action, new ShowHelpClickListener(this)).show();
        }
    }

    final void showOptionsDialog() {
        // Opens the location search in compact mode without a close action, pushed above this
        // screen with request code 300.
        LocationSearchFragment fragment = new LocationSearchBuilder(getContext(), this, optionsBuilder)
                .setRequestCode(300)
                .setCompactMode(true)
                .setCloseEnabled(false)
                .build();
        requireNavigator().pushFragmentAt(fragment, this, 7);
    }

    final void showStationListOptions() {
        // The options screen gets the same request manager that backs this screen's option views.
        StationTableOptionsFragment optionsFragment = new StationTableOptionsFragment(talnolorContext, this, requestViewModel);
        requireNavigator().pushFragmentAt(optionsFragment, this, 7);
    }

}
