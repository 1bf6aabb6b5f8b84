/*
 * Collects the start, target, date/time and options of a connection request and then either runs a
 * background search or hands the request to a planner screen. The constructor sets up an
 * AutoModeListener as the search-location listener, builds a TripRequestHandler around it and
 * loads the request from a ConnectionRequestHolder. onCreateView picks one of four root layouts
 * from config, binds click listeners and rebuilds the date/time presenter. Changes made through
 * setConnection, setDate and setChecked are written back to connectionState, and view refreshes
 * are posted to the main thread as small updater objects. startRequest runs a
 * ConnectionInputRequest on a new thread alongside a 300 ms timer; finishRequest and cancelRequest
 * cancel that timer and re-enable the controls.
 */
package de.talnolor.ui.planner.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.app.ConnectionMode;
import de.talnolor.app.FragmentStackManager;
import de.talnolor.app.InputTrigger;
import de.talnolor.app.LabelPosition;
import de.talnolor.app.OverlayPosition;
import de.talnolor.app.permission.FineLocationPermission;
import de.talnolor.app.permission.PermissionCallback;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.SearchLocationListener;
import de.talnolor.data.request.connection.ConnectionInputRequest;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestHolder;
import de.talnolor.datetime.DateTimePresenter;
import de.talnolor.datetime.DateTimePresenterBuilder;
import de.talnolor.ui.option.OptionHolder;
import de.talnolor.ui.option.OptionView;
import de.talnolor.ui.request.TripRequestHandler;
import de.talnolor.ui.datetime.DateTimeProxy;
import de.talnolor.ui.datetime.DateTimeSelector;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.home.editor.HomeScreenFragment;
import de.talnolor.maps.MapScreenFactory;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.screen.ExpandableMapScreen;
import de.talnolor.location2.LocationServiceFactory;
import de.talnolor.cache.policy.DefaultCachePolicy;
import de.talnolor.reviews.view.SmartReviewView;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.ui.TabEntry;
import de.talnolor.ui.draganddrop.DragAndDropLayout;
import de.talnolor.ui.history.actions.TakeMeThereAction;
import de.talnolor.ui.planner.view.ConnectionQuickInputPanel;
import de.talnolor.ui.screens.ProductSelectionScreen;
import de.talnolor.ui.takemethere.view.TakeMeThereView;
import de.talnolor.ui.takemethere.viewmodel.ItemDetailsOpener;
import de.talnolor.ui.view.ComplexButton;
import de.talnolor.ui.view.DragableLinearLayout;
import de.talnolor.ui.view.OnlineOfflineSearchButton;
import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.LocationUtils;
import de.talnolor.utils.SearchTimeHelper;
import de.talnolor.utils.TextUtils2;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * A simple Screen that gets user input for a connection request.
 */
@SuppressWarnings("WeakerAccess")
public class ConnectionRequestScreen extends TalnolorFragment
        implements de.talnolor.data.request.connection.ConnectionSource, DateTimeProxy, OptionHolder {
    /**
     * Static, so it is shared by every instance in the process. Only the first screen constructed
     * builds its ConnectionRequestHolder with (true, true); every later screen uses the
     * no-argument holder.
     */
    private static boolean sFirstInstanceCreated;

    /* package */
    static boolean dropDownInitExpand = AppConfig2.getInstance3().getBoolean("CONNECTION_REQUEST_DROP_DOWN_INIT_EXPAND", true);

    /**
     * Registered as the fragment's action listener in the constructor.
     */
    PlannerActions actionMenu = new PlannerActions(this);
    AutoModeListener autoModeListener;
    /**
     * Final and assigned from autoModeListener in the constructor, so both fields refer to the
     * same object.
     */
    final SearchLocationListener searchLocationListener;
    @SuppressWarnings("CanBeFinal")
    TripRequestHandler tripRequestHandler;

    /**
     * True while the favorites tabs are disabled and waiting to be enabled. applyPendingStyle
     * enables them and clears the flag, and onStop and setupFavorites set it again.
     */
    private boolean favoritesPending = true;
    /**
     * Read only in setupFavorites, so disableFavorites has an effect only if it is called before
     * onCreateView.
     */
    private boolean favoritesDisabled;

    /* package */ ViewGroup rootView;

    private ConnectionQuickInputPanel quickInputPanel;

    /**
     * When non-null, the screen runs embedded. The search button and map are hidden, favorites are
     * skipped, the drop-down header is forced open, and loadConnection hands the overview screen
     * to this callback.
     */
    private CombinedResultFragment callback;

    /**
     * Whether mapFragment is currently attached in the map-based planner. Only updateMapFragment
     * toggles it, and it drives the placeholder's visibility.
     */
    private boolean mapShown;

    Context appContext = getContext();

    /* package */ ExpandableMapScreen mapFragment;
    private TakeMeThereView takeMeThereView;
    private ImageView dropDownHandle;

    private View.OnLayoutChangeListener layoutChangeListener;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Tab definitions saved from quickInputPanel in onDestroyView and passed back to
     * setupWithStoredTabs when the view is recreated. Null before the first view is destroyed.
     */
    private List<TabEntry> historyItems;

    private boolean compactStyle;
    /**
     * Only takes effect together with compactStyle: every place that reads it does so inside a
     * compactStyle check.
     */
    private boolean darkStyle;

    /**
     * One-shot timer for the search in progress. startRequest replaces it, and finishRequest and
     * markPaused cancel it and set it to null.
     */
    private Timer timeoutTimer;

    /* package */ boolean mapExpanded;

    final FineLocationPermission locationChecker;
    /**
     * Added to the permission handler in applyPendingStyle and removed in markPaused, so
     * permission results reach the screen only while it is active.
     */
    private PermissionCallback stateListener;

    /**
     * Holds the request across screens. setConnection, setDate and setChecked each push the
     * current request back into it.
     */
    private ConnectionRequestHolder connectionState;

    /**
     * Assigned only for the map-based planner; in other layouts it stays null.
     */
    private View mapPlaceholderView;
    /* package */ ConnectionRequest connection;
    /* package */ float expandOffset;

    public SearchLocationListener getSearchLocationListener() {
        return searchLocationListener;
    }

    /**
     * Returns a serialized copy rather than the live request, so callers that edit the result do
     * not change this screen's connection.
     */
    @Override public ConnectionRequest getRequestParams() {
        return buildConnectionRequest();
    }

    /**
     * Takes the given request as the screen's request, as setConnection does.
     */
    @Override public void setRequestParams(ConnectionRequest requestParams) {
        // Goes through the one-argument overload, so the trip handler's mode stays as it is.
        setConnection(requestParams);
    }

    /* package */ ConnectionInputRequest searchTask;

    /* package */ TextView startInput;
    /* package */ TextView targetInput;
    /* package */ ImageButton currentPositionButton;
    /* package */ ImageButton deleteStartButton;
    /* package */ ImageButton switchDirectionButton;
    /* package */ TextView nowButton;

    /* package */ DateTimeSelector dateTimeSelector;
    /* package */ OptionView optionView;

    /* package */ CompoundButton optionsToggleButton; // quick access to selectable options
    /* package */ TextView optionsTextButton; // a dedicated button to setup options
    /* package */ ComplexButton optionsComplexButton; // options button shown as complex button

    /* package */ OptionDescriptionView optionDescriptionView;

    /* package */ OnlineOfflineSearchButton searchButton;

    /* package */ DragAndDropLayout dragAndDropLayout;
    /* package */ DragableLinearLayout dragableLayout;

    /**
     * A mask of 0 counts as unset, so it falls back first to the default connection products and
     * then to the additional product bits. It can still end up 0.
     */
    private int getProductMask() {
        // Reparses the current connection's products field on every call, so the mask follows
        // later edits to connection. It expects connection to be non-null.
        int productMask = TextUtils2.parseReversedBinary(connection.getProductsField());
        if (productMask == 0) {
            productMask = AppConfig2.getInstance3().getDefaultConnectionProducts();
        }
        if (productMask == 0) {
            productMask = AppConfig2.getInstance3().getAdditionalProductBits();
        }
        return productMask;
    }

    public ConnectionRequestScreen(AppHost host) {
        // Uses the search trigger from config as the input mode.
        this(host, AppConfig2.getInstance3().getSearchTrigger());
    }

    public ConnectionRequestScreen(AppHost host, InputTrigger inputMode) {
        super(host);

        // autoModeListener must exist before searchLocationListener is assigned, and
        // tripRequestHandler needs searchLocationListener. Keep these three steps in this order.
        autoModeListener = new AutoModeListener(this, inputMode);

        searchLocationListener = autoModeListener;

        // Passes this screen twice, once for each of the two screen-side roles the handler needs.
        tripRequestHandler = new TripRequestHandler(talnolorContext, this, this, searchLocationListener);

        setActionListener(actionMenu);

        // Compact style defaults to off and dark styling defaults to on; both are fixed for the
        // life of the instance.
        compactStyle = AppConfig2.getInstance3().getBoolean("REQUEST_COMPACT_STYLE", false);
        darkStyle = AppConfig2.getInstance3().getBoolean("COMPACT_STYLE_DARK", true);

        // The static flag is set right after the first holder is built, so any later instance
        // takes the else branch.
        if (!sFirstInstanceCreated) {
            connectionState = new ConnectionRequestHolder(true, true);
            sFirstInstanceCreated = true;
        } else {
            connectionState = new ConnectionRequestHolder();
        }

        // Seeds the holder with the current location before the request is read, so the
        // setConnection call below picks it up.
        if (AppConfig2.getInstance3().getBoolean("REQUEST_INIT_CURRENT_POS_AS_START", false)) {
            connectionState.setCurrentLocation(getContext());
        }

        // Runs while rootView is still null, so setConnection builds the presenters and syncs the
        // holder but skips refreshAll.
        setConnection(connectionState.getRequest());

        // Both ends must be set; a start of type 98 with a null target registers no tracker. When
        // both are present, either end having type 98 is enough.
        if (connection.getStartLocation() != null && connection.getTarget() != null &&
                (connection.getStartLocation().getType() == 98 ||
                        connection.getTarget().getType() == 98)) {
            LocationServiceFactory.getService(appContext).addLocationTracker(DefaultCachePolicy.getDefault());
        }

        locationChecker = new de.talnolor.app.permission.FineLocationPermission(getContext());
        // Created once per instance so the same object can be added and removed symmetrically.
        stateListener = new PermissionResultListener(this);
    }

    /**
     * Defaults: no explicit mode, no search, top-level push.
     */
    public static de.talnolor.fragments.TalnolorFragment openConnectionRequest(FragmentStackManager stackManager, AppHost host, ConnectionRequest connection, boolean animated) {
        return openConnectionRequest(stackManager, host, connection, animated, null, false, false);
    }

    public static de.talnolor.fragments.TalnolorFragment openConnectionRequest(FragmentStackManager stackManager, AppHost host, ConnectionRequest connection, boolean animated, Integer mode, boolean startSearch, boolean searchAndExpand) {
        return openConnectionRequest(stackManager, host, connection, animated, mode, startSearch, searchAndExpand, true);
    }

    public static de.talnolor.fragments.TalnolorFragment openConnectionRequest(FragmentStackManager stackManager, AppHost host, ConnectionRequest connection, boolean animated, Integer mode, boolean startSearch, boolean searchAndExpand, boolean isTopLevel) {
        // When the home request module acts as the main screen, no new ConnectionRequestScreen is
        // built. The home stack is removed, the fragment then on top is placed back on the "home"
        // stack, and the connection is forwarded to it.
        if (AppConfig2.getInstance3().getBoolean("HOME_REQUEST_MODULE_AS_MAIN", false)) {
            stackManager.removeStack("home");
            // Expects the fragment left on top after removing the "home" stack to be a
            // HomeScreenFragment; any other type fails the cast.
            HomeScreenFragment screen = (HomeScreenFragment) stackManager.getTopFragment();
            if (isTopLevel) {
                stackManager.replaceFragment(screen, null, "home", 12);
            } else {
                stackManager.insertFragment(screen, null, "home", 12);
            }
            // A null connection leaves the home screen's request as it is and starts no search.
            if (connection != null)
                screen.updateConnection(connection, startSearch, searchAndExpand);
            return screen;
        }
        ConnectionRequestScreen screen = new ConnectionRequestScreen(host);
        if (connection != null) {
            // A null mode goes through the -1 overload, which leaves the trip handler's mode
            // unchanged.
            if (mode != null) {
                screen.setConnection(connection, mode);
            } else {
                screen.setConnection(connection);
            }
        }
        // Top-level screens are pushed with the "connection" tag and an optional animation;
        // otherwise the screen is inserted without animation.
        if (isTopLevel) {
            stackManager.pushFragmentWithTag(screen, null, "connection",
                    12, animated);
        } else {
            stackManager.insertFragment(screen, null,
                    "connection", 12);
        }
        // startSearch takes precedence, so when both flags are true only searchNow runs. The
        // search starts right after the push, before the view exists, working only on a copy of
        // the request.
        if (startSearch) {
            screen.searchNow();
        } else if (searchAndExpand) {
            screen.searchAndExpand();
        }
        return screen;
    }

    /**
     * Read in onCreateView and setupFavorites, so it must be set before the view is created.
     */
    public void setCallback(CombinedResultFragment callback) {
        this.callback = callback;
    }

    public void disableFavorites() {
        favoritesDisabled = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Neither map variant is used when the tracking flag is set or the screen is embedded.
        boolean showMap = !ContextUtils.trackingFlag && callback == null && AppConfig2.getInstance3().isRequestExpandingMap();
        boolean showMapBasedPlanner = AppConfig2.getInstance3().getBoolean("MAP_BASED_PLANNER", false) && callback == null && !ContextUtils.trackingFlag;

        final int layout;

        // Precedence runs map-based planner, then expanding map, then a scrolling or non-scrolling
        // layout chosen by screen height.
        if (showMapBasedPlanner)
            layout = R.layout.haf_request_screen_root_map_based;
        else if (showMap)
            layout = R.layout.haf_request_screen_root_expanding_map;
        else if (usesScrollingLayout(getContext().getResources()))
            layout = R.layout.haf_root_layout_scrolling;
        else
            layout = R.layout.haf_root_layout_non_scrolling;

        // Inflated without attaching to container; the returned view is attached by the fragment
        // machinery.
        rootView = (ViewGroup) inflater.inflate(layout, container, false);

        ViewGroup content = rootView.findViewById(R.id.container);

        if (compactStyle) {
            // The style overlay is applied with force=true to the context theme before the compact
            // content is inflated, so the compact layout resolves its attributes against it.
            int style = darkStyle ? R.style.HaConTheme_DarkCompactStyle : R.style.HaConTheme_LightCompactStyle;
            getContext().getTheme().applyStyle(style, true);
            inflater.inflate(R.layout.haf_screen_connection_request_compact, content, true);
        } else {
            inflater.inflate(R.layout.haf_screen_connection_request, content, true);
        }

        dragAndDropLayout = rootView.findViewById(R.id.drag_and_drop_container);
        startInput = rootView.findViewById(R.id.input_start);
        targetInput = rootView.findViewById(R.id.input_target);
        currentPositionButton = rootView.findViewById(R.id.button_current_position);
        switchDirectionButton = rootView.findViewById(R.id.button_switch_direction);
        deleteStartButton = rootView.findViewById(R.id.button_delete_start);
        nowButton = rootView.findViewById(R.id.button_now);
        optionsComplexButton = rootView.findViewById(R.id.button_options_complex);

        View complexDivider = rootView.findViewById(R.id.divider_options_complex);

        ViewStub optionsStub;
        // Some content layouts have no options stub; then neither optionsToggleButton nor
        // optionsTextButton is set.
        optionsStub = rootView.findViewById(R.id.button_options);

        if (optionsStub != null) {
            // Three variants: as an icon, the inflated root is the CompoundButton; as a toggle,
            // the button is looked up by id inside the inflated layout; otherwise the stub becomes
            // a plain text button.
            if (AppConfig2.getInstance3().isRequestOptionButtonAsIcon()) {
                int optionsStyle = compactStyle && darkStyle ? R.layout.haf_view_imagebutton_options_inverse : R.layout.haf_view_imagebutton_options;
                optionsStub.setLayoutResource(optionsStyle);
                optionsToggleButton = (CompoundButton) optionsStub.inflate();
            } else if (AppConfig2.getInstance3().isRequestOptionButtonAsToggle()) {
                optionsStub.setLayoutResource(compactStyle && darkStyle ? R.layout.haf_view_togglebutton_options_compact : R.layout.haf_view_togglebutton_options);
                optionsToggleButton = (CompoundButton) optionsStub.inflate().findViewById(R.id.button_options);
            } else {
                optionsStub.setLayoutResource(compactStyle ? R.layout.haf_view_button_options_compact : R.layout.haf_view_button_options);
                optionsTextButton = (TextView) optionsStub.inflate();
            }
        }

        searchButton = rootView.findViewById(R.id.button_search);
        // The search button is shown only when the screen is not embedded.
        ViewUtils.setVisibleOrGone(searchButton, callback == null);

        optionDescriptionView = rootView.findViewById(R.id.options_description);
        if (optionDescriptionView != null) {
            optionDescriptionView.setSwipeEnabled(AppConfig2.getInstance3().getBoolean("REQUEST_OPTION_SWIPE_TO_DELETE", false));
        }

        // In complex mode the complex button and its divider are shown, and every other options
        // control, including the description view, is hidden.
        if (AppConfig2.getInstance3().getBoolean("REQUEST_OPTION_BUTTON_AS_COMPLEX", false)) {
            if (complexDivider != null) complexDivider.setVisibility(View.VISIBLE);
            if (optionsComplexButton != null) optionsComplexButton.setVisibility(View.VISIBLE);
            if (optionsTextButton != null) optionsTextButton.setVisibility(View.GONE);
            if (optionsToggleButton != null) optionsToggleButton.setVisibility(View.GONE);
            if (optionDescriptionView != null) optionDescriptionView.setVisibility(View.GONE);
        } else {
            // Outside complex mode the text button stays visible only if options are configured to
            // appear in the screen.
            ViewUtils.setVisibleOrGone(optionsTextButton, AppConfig2.getInstance3().getBoolean("REQUEST_OPTIONS_IN_SCREEN", false));

            if (optionDescriptionView != null && !AppConfig2.getInstance3().isEnableRequestOptionsReset()) {
                optionDescriptionView.setResetButtonVisibility(View.GONE);
            }
        }

        // Uses INVISIBLE rather than GONE so the button keeps its space in the layout. It is
        // hidden in offline search mode or when current-position start is switched off.
        if (currentPositionButton != null && (AppConfig2.getInstance3().getSearchMethod() == ConnectionMode.OFFLINE ||
                !AppConfig2.getInstance3().getBoolean("REQUEST_START_CURRENT_POS", true))) {
            currentPositionButton.setVisibility(View.INVISIBLE);
        }

        // The theme attribute's resource falls back to haf_ic_datetime when unset; when the config
        // flag is off, 0 is passed instead. The TypedArray is recycled right after the read.
        TypedArray array = getContext().obtainStyledAttributes(new int[]{R.attr.requestScreenDateTimeIcon});
        ViewUtils.setDrawableStart(rootView.findViewById(R.id.button_datetime), AppConfig2.getInstance3().getBoolean("REQUEST_DATETIME_ICON_SHOW", false) ? array.getResourceId(0, R.drawable.haf_ic_datetime) : 0);
        array.recycle();

        // Must follow all view lookups above. bindListeners calls searchButton without a null
        // check, so every layout must contain button_search.
        bindListeners();

        // The presenter is rebuilt here so it attaches to the freshly inflated views. Without a
        // connection, dateTimeSelector keeps its previous value.
        if (connection != null) {
            DateTimePresenter presenter = new DateTimePresenterBuilder(talnolorContext)
                    .setViewProvider(this)
                    .setDateTimeModel(this)
                    .setDepartureArrivalMode(this)
                    .setRequest(connection)
                    .setShortFormat(compactStyle)
                    .build();
            // The same presenter serves as both the date/time selector and the option view.
            dateTimeSelector = presenter;
            optionView = presenter;
        }

        // The take-me-there bar shows when it is enabled and either the screen is standalone with
        // the bar positioned ABOVE, or the screen is embedded and the unified-planner flag is set.
        boolean showTakeMeThere = AppConfig2.getInstance3().isTakeMeThereEnabled() &&
                ((callback == null && AppConfig2.getInstance3().getTakeMeThereBarPosition() == OverlayPosition.ABOVE)
                        || (callback != null && AppConfig2.getInstance3().getBoolean("TAKEMETHERE_BAR_IN_UNIFIED_PLANNER", false)));
        setupTakeMeThere(showTakeMeThere);

        setupFavorites();

        setupSmartReview();

        // Runs after the options views are resolved, because the UNDER branch places the tab
        // header below searchButton or optionDescriptionView.
        setupDropDownHandles();

        // This must run after the presenter is built, because useCurrentPosition calls into
        // dateTimeSelector.
        initCurrentPositionIfNeeded();

        // The map-based planner sets up the drag layout, which itself calls setupMapView(true).
        // The expanding-map layout attaches its map directly through setupMapView(false).
        if (showMapBasedPlanner) {
            mapPlaceholderView = rootView.findViewById(R.id.text_map_based_placeholder_map);
            setupDragLayout(content);
        } else if (showMap) {
            setupMapView(false);
        }

        return rootView;
    }

    /* package */ void initCurrentPositionIfNeeded() {
        // Returns while there is no view, so constructor-time request changes never trigger it.
        if (rootView == null) return;
        // Requires the location permission, a request, and a start location of type 98; any
        // missing piece leaves the start unchanged.
        if (locationChecker.isGranted() && connection != null && connection.getStartLocation() != null &&
                connection.getStartLocation().getType() == 98) {
            useCurrentPosition();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbindListeners();

        if (quickInputPanel != null) {
            // Keeps the tabs so setupFavorites can restore them on the next onCreateView.
            historyItems = quickInputPanel.getTabDefinitions();
        }
    }

    private void setupDragLayout(ViewGroup content) {
        // In the map-based layout the content container must be a DragableLinearLayout, or the
        // cast fails.
        dragableLayout = (DragableLinearLayout) content;

        ImageView expand = content.findViewById(R.id.image_map_based_planner_expand_indicator);
        dragableLayout.setExpandIndicator(expand);

        // Only handles that exist are added, in this order: expand indicator, head, take-me-there
        // bar and drop-down header. takeMeThereView is already set because setupTakeMeThere runs
        // earlier in onCreateView.
        List<View> moveHandles = new ArrayList<>();

        if (expand != null) moveHandles.add(expand);

        View head = content.findViewById(R.id.layout_head);
        if (head != null) moveHandles.add(head);

        if (takeMeThereView != null) moveHandles.add(takeMeThereView);

        View dropdown = content.findViewById(R.id.drop_down_header);
        if (dropdown != null) moveHandles.add(dropdown);

        dragableLayout.setMoveHandles(moveHandles);

        // Removes any earlier AnchorLayoutListener so at most one stays registered on the tree
        // observer.
        if (globalLayoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        globalLayoutListener = new AnchorLayoutListener(this, content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        // show the placeholder while the map is not shown
        ViewUtils.setVisibleOrGone(mapPlaceholderView, !mapShown);
        setupMapView(true);
    }

    /**
     * A distance of 0 detaches the map and any positive distance attaches it; if it is already in
     * the matching state, nothing is attached or removed. Expects mapFragment to exist, which
     * requires container_map in the layout.
     */
    public void updateMapFragment(float distance, ViewGroup content) {
        //remove or add map as needed
        if (distance == 0f && mapFragment.isAdded()) {
            mapShown = false;
            mapFragment.setExpanded(false);
            // commitAllowingStateLoss lets the transaction run even after state has been saved.
            getChildFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
        } else if (distance > 0f && !mapFragment.isAdded()) {
            mapShown = true;
            getChildFragmentManager().beginTransaction().replace(R.id.container_map, mapFragment).commitAllowingStateLoss();
        }

        ViewUtils.setVisibleOrGone(mapPlaceholderView, !mapShown);

        // The map panel may open and collapse only while the map is shown.
        mapFragment.setPanelAllowed(mapShown);
        mapFragment.setPanelCollapsible(mapShown);

        // pad the map so that only its visible part is used
        if (mapShown && !mapFragment.isInExpandedMode()) {
            mapFragment.setMapPadding(0, 0, 0, (int) (content.getHeight() - distance));
        }
    }

    private void setupTakeMeThere(boolean isVisible) {
        takeMeThereView = rootView.findViewById(R.id.list_take_me_there);
        // The container's visibility follows the bar; a missing container is passed on as null.
        View container = rootView.findViewById(R.id.tmt_container);

        if (takeMeThereView != null) {
            ViewUtils.setVisibleOrGone(takeMeThereView, isVisible);
            ViewUtils.setVisibleOrGone(container, isVisible);

            if (isVisible) {
                // Items are loaded only when the bar is visible.
                takeMeThereView.setListener(
                        new TakeMeThereAction(talnolorContext),
                        new ItemDetailsOpener(talnolorContext),
                        "tripplanner");
                takeMeThereView.refreshItems();
            }
        }
    }

    private void setupDropDownHandles() {

        // When the drop-down is disabled or the planner is map-based, no handle is wired and
        // updateDropDownHeader is never called.
        LabelPosition dropDownPos = AppConfig2.getInstance3().getConnectionRequestDropDown();

        if (dropDownPos == LabelPosition.DISABLE || AppConfig2.getInstance3().getBoolean("MAP_BASED_PLANNER", false)) {
            return;
        }

        ImageView handle = rootView.findViewById(R.id.connection_request_drop_down_handle);
        ImageView expandingMapHandle = rootView.findViewById(R.id.connection_quickinputpanel_drop_down_handle);

        // ABOVE wires the request-screen handle and hides the quick-input-panel handle. UNDER does
        // the reverse and also moves the tab header.
        if (AppConfig2.getInstance3().getConnectionRequestDropDown() == LabelPosition.ABOVE) {
            if (handle != null) {
                ViewUtils.setVisibleOrGone(handle, true);
                dropDownHandle = handle;
                dropDownHandle.setOnClickListener(new ToggleExpandClickListener(this));
                setupDropDownHandle(dropDownHandle);
            }

            if (expandingMapHandle != null) {
                ViewUtils.setVisibleOrGone(expandingMapHandle, false);
            }
        } else if (AppConfig2.getInstance3().getConnectionRequestDropDown() == LabelPosition.UNDER) {
            if (handle != null) {
                ViewUtils.setVisibleOrGone(handle, false);
            }

            if (expandingMapHandle != null) {
                ViewUtils.setVisibleOrGone(expandingMapHandle, true);
                dropDownHandle = expandingMapHandle;
                dropDownHandle.setOnClickListener(new ToggleExpandClickListener(this));
                setupDropDownHandle(dropDownHandle);
            }

            ViewGroup tabHeader = rootView.findViewById(android.R.id.tabs);

            if (tabHeader != null) {
                // The tab header is detached from its current parent and placed in
                // drop_down_header, below the search button in normal style or below the option
                // description in compact style. Its elevation is set to 0 so it sits flat in the
                // header.
                ViewGroup parent = ((ViewGroup) tabHeader.getParent());
                if (parent != null) parent.removeView(tabHeader);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, !compactStyle ? searchButton.getId() : optionDescriptionView.getId());
                RelativeLayout effBarGroup = rootView.findViewById(R.id.drop_down_header);

                if (effBarGroup != null) {
                    effBarGroup.addView(tabHeader, params);
                    ViewCompat.setElevation(tabHeader, 0f);
                }
            }
        }

        // Sets the initial state from the static flag without animation. Embedded screens are then
        // forced open and their handle is hidden, so they cannot collapse.
        updateDropDownHeader(dropDownInitExpand, false);

        if (callback != null) {
            updateDropDownHeader(true, false);

            if (dropDownHandle != null) {
                ViewUtils.setVisibleOrGone(dropDownHandle, false);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupDropDownHandle(View v) {
        // The fling listener always targets the dropDownHandle field rather than the view passed
        // in; both callers pass that same field.
        v.setOnTouchListener(new FlingTouchListener(this, dropDownHandle));
    }

    /**
     * Slides the header in or out, then sets the handle icon to collapse when expanded and expand
     * when collapsed, tinted with the primary color.
     */
    void updateDropDownHeader(boolean expand, boolean animate) {
        View dropDownHeader = rootView.findViewById(R.id.drop_down_header);

        if (dropDownHeader != null) {
            if (expand) {
                ViewUtils.slideDown(dropDownHeader, animate);
            } else {
                ViewUtils.slideUp(dropDownHeader, animate);
            }
        }

        if (dropDownHandle != null) {
            dropDownHandle.setImageResource(expand ? R.drawable.haf_ic_collapse_inv : R.drawable.haf_ic_expand_inv);
            dropDownHandle.setColorFilter(ContextCompat.getColor(this.getContext(), R.color.haf_primary), PorterDuff.Mode.SRC_IN);
        }
    }

    @NonNull
    /* package */ static List<Float> getViewOffsets(int[] viewIds, ViewGroup parent) {
        List<Float> touchPoints = new ArrayList<>();
        for (int id : viewIds) {
            View header = parent.findViewById(id);
            if (header != null) {
                int top = ViewUtils.getOffsetTop(header, parent);
                touchPoints.add((float) parent.getHeight() - top);
            }
        }
        return touchPoints;
    }

    public static boolean usesScrollingLayout(Resources res) {
        // The scrolling layout is never chosen for the map-based planner; otherwise it is chosen
        // when the display height in pixels is below the threshold dimension.
        return !AppConfig2.getInstance3().getBoolean("MAP_BASED_PLANNER", false) && res.getDisplayMetrics().heightPixels < res.getDimensionPixelSize(R.dimen.haf_connection_request_scrolling_height_threshold);
    }

    /**
     * Initializes the favorites quick access panel for the connection request ui if favorites are enabled.
     */
    private void setupFavorites() {
        // Skipped when favorites are off, when disableFavorites() has been called, or when the
        // screen is embedded.
        if (!AppConfig2.getInstance3().getBoolean("REQUEST_WITH_FAVORITES", false) || favoritesDisabled || callback != null) {
            return;
        }

        // Each onCreateView inflates a fresh root, so the stub is normally present again on
        // recreation.
        ViewStub historyViewStub = rootView.findViewById(R.id.viewstub_history);
        if (historyViewStub == null) {
            return; // stub has already been replaced
        }
        historyViewStub.inflate();

        quickInputPanel = rootView.findViewById(R.id.tabhost_history);
        if (quickInputPanel == null) {
            return;
        }

        quickInputPanel.setOnTabChangeListener(new TabChangeHandler(this));

        // Passes in the tabs saved by onDestroyView; historyItems is null on the first creation.
        quickInputPanel.setupWithStoredTabs(talnolorContext, getChildFragmentManager(), tripRequestHandler, historyItems);
        // Tabs stay disabled until applyPendingStyle enables them through favoritesPending.
        quickInputPanel.setTabsEnabled(false);

        favoritesPending = true;
    }

    private void setupMapView(boolean forExpandingMap) {
        // Without container_map there is no map; mapFragment then stays as it was, possibly null.
        if (rootView == null || rootView.findViewById(R.id.container_map) == null) return;

        // The factory receives 2 for the expanding map and 1 otherwise.
        MapScreenFactory mapScreenFactory = new MapScreenFactory(this, rootView.findViewById(R.id.container), talnolorContext, tripRequestHandler, forExpandingMap ? 2 : 1);
        // The map screen is created once and kept across view recreation; later calls restore it
        // into the new views.
        if (mapFragment == null) mapFragment = mapScreenFactory.createScreen();
        else mapScreenFactory.restoreScreen(mapFragment);

        // The expanding map gets two animation factories, differing only in their boolean flag.
        if (forExpandingMap)
            mapScreenFactory.setPanHandlers(
                    mapFragment,
                    new ExpandAnimationFactory(this, dragableLayout, false, mapFragment),
                    new ExpandAnimationFactory(this, dragableLayout, true, mapFragment)
            );

        // Only the non-expanding map is attached right away; the expanding map is attached by
        // updateMapFragment once the drag distance becomes positive.
        if (!forExpandingMap) {
            getChildFragmentManager()
                    .beginTransaction()
                    .disallowAddToBackStack()
                    .replace(R.id.container_map, mapFragment)
                    .commitAllowingStateLoss();
        }
    }

    private void setupSmartReview() {
        if (rootView == null) return;
        SmartReviewView smartReviewView = rootView.findViewById(R.id.view_smartreview);
        if (smartReviewView != null) {
            // The view decides its own visibility, and the display event is tracked only when it
            // comes out visible.
            smartReviewView.setVisibility(smartReviewView.computeVisibility());

            if (smartReviewView.getVisibility() == View.VISIBLE) {
                TrackingManager.trackEvent("smartratings-displayed");
            }

            smartReviewView.setStateChangedListener(new ReviewVisibilityListener(this, smartReviewView));
        }
    }

    @Override
    public void applyPendingStyle() {
        // Screen tracking runs only for standalone screens. The full refresh runs each time the
        // screen becomes active.
        super.applyPendingStyle();
        if (callback == null) {
            TrackingManager.trackScreen(getActivity(), "tripplanner-main");
        }
        refreshAll();
        // listen for permission results while the screen is active
        talnolorContext.getPermissionHandler().addResultCallback(stateListener);

        // Enables the favorites tabs once per activation; onStop re-arms the flag.
        if (favoritesPending && quickInputPanel != null) {
            quickInputPanel.setTabsEnabled(true);
            favoritesPending = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        favoritesPending = true;
    }

    @Override
    public boolean handleMapScreen(BasicMapScreen mapScreen) {
        // Without an expanding map, route display is posted to the main thread. With one, the map
        // gets a location-selection context instead. True is returned in both cases.
        if (!AppConfig2.getInstance3().isRequestExpandingMap()) {
            this.postToMapScreen(mapScreen);
        } else {
            mapScreen.setSelectionContext(new LocationSelectedListener(this), 100, 200, 300);
        }
        return true;
    }

    @Override
    public void onMapScreenChanged(BasicMapScreen mapScreen) {
        if (AppConfig2.getInstance3().isRequestExpandingMap()) {
            // Clears the selection context set in handleMapScreen, but only in expanding-map mode.
            mapScreen.setSelectionContext(null, 100, 200, 300);
        }
    }

    private void postToMapScreen(BasicMapScreen mapScreen) {
        ContextUtils.runOnMainThread(new MapShowRouteTask(this, mapScreen));
    }

    @Override
    public void markPaused() {
        super.markPaused();

        // Drops any pending search timer and unregisters the permission callback, undoing what
        // applyPendingStyle and startRequest set up.
        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
            this.timeoutTimer = null;
        }
        talnolorContext.getPermissionHandler().removeResultCallback(stateListener);
    }

    /* package */ void refreshCurrentPosition() {
        // Each refresh helper posts its updater to the main thread instead of touching views
        // directly.
        postOnMainThread(new TagDragAndDropUpdater(this));
    }

    public void setConnection(ConnectionRequest connection) {
        setConnection(connection, -1);
    }

    /**
     * A mode of -1 leaves the tripRequestHandler mode unchanged. A null connection drops both
     * date/time presenters. refreshAll only runs once the view exists.
     */
    public void setConnection(ConnectionRequest connection, int mode) {
        // The holder is updated even for a null request.
        this.connection = connection;
        connectionState.setRequest(this.connection);
        if (this.connection != null) {
            // A new presenter is built for each non-null request, using the compact short format
            // when compactStyle is set; the map handler is then refreshed.
            dateTimeSelector = new DateTimePresenterBuilder(talnolorContext)
                    .setViewProvider(this)
                    .setDateTimeModel(this)
                    .setDepartureArrivalMode(this)
                    .setRequest(connection)
                    .setShortFormat(compactStyle)
                    .build();
            // Relies on the builder returning a DateTimePresenter; this is the same object as
            // dateTimeSelector.
            optionView = (DateTimePresenter) dateTimeSelector;
            talnolorContext.getMapHandler().refresh();
        } else {
            dateTimeSelector = null;
            optionView = null;
        }

        if (tripRequestHandler != null && mode != -1) {
            tripRequestHandler.setMode(mode);
        }

        if (rootView != null)
            refreshAll();
    }

    /* package */ void refreshStartField() {
        postOnMainThread(new StartFieldUpdater(this));
    }

    /* package */ void refreshTargetField() {
        postOnMainThread(new TargetFieldUpdater(this));
    }

    /* package */ void refreshDateTime() {
        postOnMainThread(new PanelRefresherAlt(this));
    }

    private void refreshNowButton() {
        postOnMainThread(new NowButtonVisibilityUpdater(this));
    }

    private void refreshPanel() {
        postOnMainThread(new PanelRefresher(this));
    }

    /* package */ void refreshAll() {
        // Posts seven updaters, then sets the swap button directly: it is hidden when the request
        // has a train. It reads connection without a check, so it expects a non-null request.
        refreshDateTime();
        refreshNowButton();
        refreshPanel();
        refreshStartField();
        refreshTargetField();
        refreshCurrentPosition();
        refreshOptions();
        ViewUtils.setVisibleOrGone(switchDirectionButton, connection.getTrain() == null);
    }

    /* package */ void refreshOptions() {
        postOnMainThread(new OptionDescriptionUpdater(this));
    }

    public ConnectionRequest buildConnectionRequest() {
        // Round-trips through serialization to return an independent copy of the current request.
        return RequestParams.deserializeAs(ConnectionRequest.class, connection.serialize());
    }

    public void searchNow() {
        startRequest(false);
    }

    public void searchAndExpand() {
        startRequest(true);
    }

    /**
     * pendingExpand is only carried into the callback; the request, timer and thread are set up
     * the same way for both entry points.
     */
    private void startRequest(boolean pendingExpand) {
        TrackingManager.trackEvent("tripplanner-request-triggered", new TrackingParam("type", "initial"));

        // Cancels any earlier search before starting a new one, so at most one task is tracked.
        if (searchTask != null) {
            searchTask.cancel();
        }

        ConnectionRequest request = buildConnectionRequest();

        searchTask = new ConnectionInputRequest(talnolorContext, request, new ConnectionRequestCallback2(this, pendingExpand), this, null);


        // The timer is scheduled before the thread starts, so the refresh fires 300 ms after the
        // request begins unless finishRequest or markPaused cancels it first.
        if (this.timeoutTimer != null) this.timeoutTimer.cancel();
        this.timeoutTimer = new Timer();
        this.timeoutTimer.schedule(new ScheduledPlannerRefresh(this), 300L);
        new Thread(searchTask).start();
    }

    /* package */ void cancelRequest() {
        // Clears searchTask and then finishes without expanding.
        if (searchTask != null) searchTask.cancel();
        searchTask = null;
        finishRequest(false);
    }

    /* package */ void finishRequest(boolean startExpand) {
        //cancel all timers or tasks that belong to the current running request
        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
            this.timeoutTimer = null;
        }
        // Re-enabling the controls is posted to the main thread along with the expand flag.
        postOnMainThread(new PlannerControlsEnabler(this, startExpand));
    }

    private void bindListeners() {
        // Called without a null check, so button_search is required in every layout.
        searchButton.setOnSearchListener(new FocusChangeHandler(this));

        if (startInput != null) {
            startInput.setOnClickListener(new OriginClickListener(this));
        }

        if (targetInput != null) {
            targetInput.setOnClickListener(new DestinationClickListener(this));
        }

        if (currentPositionButton != null) {
            currentPositionButton.setOnClickListener(new CurrentPositionClickListener(this));
        }

        if (deleteStartButton != null) {
            deleteStartButton.setOnClickListener(new ClearRequestClickListener(this));
        }

        if (switchDirectionButton != null) {
            switchDirectionButton.setOnClickListener(new SwitchDirectionsClickListener(this));
        }

        if (nowButton != null) {
            nowButton.setOnClickListener(new NowClickListener(this));
        }

        // One listener instance is shared by up to four options controls, so they all open the
        // same options screen.
        View.OnClickListener optionsListener = new OptionsClickListener(this);

        if (optionsTextButton != null) {
            optionsTextButton.setOnClickListener(optionsListener);
        }

        if (optionsToggleButton != null) {
            optionsToggleButton.setOnClickListener(optionsListener);
        }

        if (optionsComplexButton != null) {
            optionsComplexButton.setOnClickListener(optionsListener);
        }

        if (optionDescriptionView != null) {
            optionDescriptionView.setOnClickListener(optionsListener);

            optionDescriptionView.setResetClickListener(new ResetRequestClickListener(this));
            optionDescriptionView.setOnSwipeListener(new DeleteOptionListener(this));
        }

        if (dragAndDropLayout != null) {
            dragAndDropLayout.setDragAndDropEventListener(new ConnectionSwapListener(this));
        }
    }

    private void unbindListeners() {
        // Removes the layout listeners first, while rootView can still be queried.
        if (rootView != null && rootView.findViewById(R.id.container) != null && layoutChangeListener != null) {
            rootView.findViewById(R.id.container).removeOnLayoutChangeListener(layoutChangeListener);
        }

        if (globalLayoutListener != null && rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }

        // Mirrors bindListeners and again requires searchButton to be non-null.
        searchButton.setOnSearchListener(null);

        if (startInput != null) {
            startInput.setOnClickListener(null);
        }

        if (targetInput != null) {
            targetInput.setOnClickListener(null);
        }

        if (currentPositionButton != null) {
            currentPositionButton.setOnClickListener(null);
        }

        if (deleteStartButton != null) {
            deleteStartButton.setOnClickListener(null);
        }

        if (switchDirectionButton != null) {
            switchDirectionButton.setOnClickListener(null);
        }

        if (nowButton != null) {
            nowButton.setOnClickListener(null);
        }

        if (optionsTextButton != null) {
            optionsTextButton.setOnClickListener(null);
        }

        if (optionsToggleButton != null) {
            optionsToggleButton.setOnClickListener(null);
        }

        if (optionsComplexButton != null) {
            optionsComplexButton.setOnClickListener(null);
        }

        if (optionDescriptionView != null) {
            optionDescriptionView.setOnClickListener(null);
            optionDescriptionView.setResetClickListener(null);
        }

        if (dragAndDropLayout != null) {
            dragAndDropLayout.setDragAndDropEventListener(null);
        }
    }

    void loadConnection(ConnectionRequest connection, boolean exact) {
        // A standalone screen creates a planner, applies the connection, and pushes the planner
        // relative to this screen. An embedded screen builds an overview screen with its header
        // hidden, hands it to the callback, and pushes this screen itself.
        if (callback == null) {

            PlannerHolder plannerHolder = PlannerFactory.createPlanner(talnolorContext, this, null, connection);
            applyConnection(plannerHolder.getController(), connection, exact);

            talnolorContext.getFragmentStackManager().pushFragmentAt(plannerHolder.getScreen(), this, 7);
            return;
        }

        ConnectionOverviewScreen overviewScreen = PlannerFactory.createScreen(talnolorContext, this, null);
        applyConnection(overviewScreen, connection, exact);
        overviewScreen.setHeaderHidden(true);

        callback.setHost(overviewScreen);
        talnolorContext.getFragmentStackManager().pushFragmentAt(this, null, 9);
    }

    private static void applyConnection(ConnectionListener<ConnectionRequest> target, ConnectionRequest connection, boolean exact) {
        // exact selects onRequestStarted; otherwise onRequestFinished is called with the same
        // request.
        if (exact) target.onRequestStarted(connection);
        else {
            target.onRequestFinished(connection);
        }
    }

    /**
     * Shows the screen for changing the connection request options.
     */
    /* package */ void showOptions() {
        TalnolorFragment optionsScreen;
        // The products-only screen starts from the mask returned by getProductMask; otherwise the
        // full options dialog is used. Both are pushed at the same position relative to this
        // screen.
        if (AppConfig2.getInstance3().getBoolean("CONN_OPTIONS_PRODUCTS_ONLY", false)) {
            optionsScreen = new ProductSelectionScreen<>(talnolorContext, this, getProductMask(), connection, this, searchLocationListener);
        } else {
            optionsScreen = new OptionsEditDialog(talnolorContext, this, this, searchLocationListener);
        }

        talnolorContext.getFragmentStackManager().pushFragmentAt(optionsScreen, this, 7);
    }

    /* package */ void showLocationPermissionSnackbar() {
        Snackbar snackbar = ViewUtils.makeSnackbar(rootView, R.string.haf_permission_location_snackbar, Snackbar.LENGTH_LONG);

        // makeSnackbar may return null, in which case nothing is shown.
        if (snackbar != null) {
            snackbar.setAction(R.string.haf_permission_location_snackbar_action, new OpenSettingsClickListener(this))
                    .show();
        }
    }

    /* package */ void useCurrentPosition() {
        // Passes a current-position location to the trip handler, resolves the search time from
        // the selector's current date, registers a location tracker and refreshes the start field.
        // It expects dateTimeSelector to be non-null, which requires a request.
        final Location2 current = LocationUtils.createCurrentPositionLocation(this.getContext());
        this.tripRequestHandler.onResult(current, 100);
        this.dateTimeSelector.setDate(SearchTimeHelper.resolveSearchTime(this.dateTimeSelector.getDate()));
        LocationServiceFactory.getService(appContext).addLocationTracker(DefaultCachePolicy.getDefault());
        this.refreshStartField();
    }

    @Override
    public void setDate(TalnolorDateTime date) {
        // Writes into the live request, refreshes the now button, then syncs the holder.
        connection.setDate(date);
        refreshNowButton();
        connectionState.setRequest(connection);
    }

    @Override
    public TalnolorDateTime getDate() {
        return connection.getDate();
    }

    @Override
    public void setChecked(boolean isChecked) {
        // Updates the request and the holder but triggers no view refresh.
        this.connection.setChecked(isChecked);
        connectionState.setRequest(connection);
    }

    @Override
    public boolean isChecked() {
        return connection.isChecked();
    }
}
