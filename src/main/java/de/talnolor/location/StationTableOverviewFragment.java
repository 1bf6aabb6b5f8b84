/*
 * Screen that shows a station board split into departure, arrival and info tabs. It also has a
 * location head, an options overlay, a product filter bar and an optional live map.
 * StationTableScreenFactory calls setHost, setModel and setRequest in that order before the
 * fragment is attached, because setRequest builds the tabs from the model and navigator.
 * onCreateView binds views to LiveData in the shared StationBoardViewModel through the small
 * observer classes in this package, and those read this fragment's package-private fields. User
 * actions write back into the model, and observers push the changes out to the views.
 */
package de.talnolor.location;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.Location2;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.LiveDataFragment;
import de.talnolor.location.departure.OptionsViewModel;
import de.talnolor.location.info.LocationInfoFragment;
import de.talnolor.location.stationtable.DisplayModeSettings;
import de.talnolor.location.stationtable.IntegerSetter;
import de.talnolor.location.stationtable.ProductFilterState;
import de.talnolor.location.stationtable.StationTableFragment;
import de.talnolor.location.stationtable.StationTableOverviewOptions;
import de.talnolor.maps.hint.AbstractMapLayer;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.ui.TabEntry;
import de.talnolor.ui.view.ContentType;
import de.talnolor.ui.view.LocationView;
import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.ui.view.ProductFilterBar;
import de.talnolor.ui.view.TabHostView;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Fields are package-private so the observers and listeners in this package can read them
 * directly.
 */
public class StationTableOverviewFragment extends LiveDataFragment {

    /**
     * Shared view model, set once before attach and read by every observer and tab screen.
     */
    StationBoardViewModel model;
    TabHostView tabHost;
    List<TabEntry> tabs;
    StationTableOverviewOptions optionsOverlay;
    /**
     * Maps each created tab type to its position in tabs. createTabs fills it, and it is used to
     * select tabs by type, as in HeadClickListener's jump to the info tab.
     */
    Map<TabType, Integer> tabIndexByType = new Hashtable<>();
    /**
     * Host handed to the action bar and to each tab screen. The factory may pass null here.
     */
    TalnolorFragment navigator;
    StationTableActionBar actionBar;
    /**
     * Marker added for the header location on a map screen, kept so clearMapSelection can remove
     * it later.
     */
    private AbstractMapLayer stationMarker;
    /**
     * Created only when the live map command is enabled and the tracking flag is off; otherwise it
     * stays null.
     */
    private BasicMapScreen liveMapScreen;
    /**
     * Tab shown when the view is created. It starts as the config's default tab and later becomes
     * the tab that was current when the view was destroyed.
     */
    private int selectedTabIndex;

    /**
     * View model used for data providing and communication.
     * Needs to be set before {@link #onAttach(Context)}.
     *
     * @param model the model to be used
     */
    public void setModel(StationBoardViewModel model) {
        if (getContext() != null) {
            throw new IllegalStateException("screen is already added");
        }
        this.model = model;
    }

    /**
     * createTabs hands navigator to each tab screen, so this must be called before setRequest.
     */
    public void setHost(TalnolorFragment host) {
        navigator = host;
    }

    /**
     * Tab configuration used to create the screen. Only used once during setup.
     * Needs to be set before {@link #onAttach(Context)}.
     *
     * @param request the tab configuration to be used
     */
    public void setRequest(StationTableTabConfig request) {
        if (getContext() != null) {
            throw new IllegalStateException("screen is already added");
        }
        // createTabs reads model and navigator, so setModel and setHost must have run first. It
        // also fills tabIndexByType, which the next line reads.
        tabs = createTabs(request);
        // The config always picks its default from its own tab list, so the lookup finds an index.
        // For example, tabs [DEPARTURE, INFO] with default INFO give 1.
        selectedTabIndex = tabIndexByType.get(request.getDefaultTab());
        // The posted mode reaches TabTypeObserver once initLocationHead starts observing it, and
        // that refreshes the menu.
        model.getLocationViewModel().getMode().postValue(request.getDefaultTab());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The action bar needs the attached context and the navigator, so it is built here and not
        // in a setter.
        actionBar = new StationTableActionBar(this, context, requireNavigator());
        setActionListener(actionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.haf_screen_location_overview, container, false);
        // initTabHost reads tabs and selectedTabIndex, so setRequest must have run before the view
        // is created.
        initTabHost(view);
        requireTabletMaps().refresh();

        // A single tab lends its title to the screen
        if (tabs.size() == 1) {
            setTitleRes(tabs.get(0).getId());
        } else {
            // With several tabs, the divider shows only when station table tabs are enabled.
            // ProductDividerObserver leaves it alone in that case.
            ViewUtils.setVisibleOrGone(view.findViewById(R.id.divider_top_of_product_subitems), AppConfig2.getInstance3().isStationTableTabsEnabled());
            setTitleRes(R.string.haf_title_stationtable_result);
        }
        // initLocationHead checks the same condition before it observes the live map flag. That
        // observer is what calls showLiveMap and hideLiveMap, which use this screen.
        if (AppConfig2.getInstance3().getBoolean("STATIONTABLE_LIVEMAP_COMMAND", false) && !ContextUtils.trackingFlag) {
            liveMapScreen = createLiveMapScreen();
        }

        initOptionsOverlay(view);
        initLocationHead(view);
        initDescription(view);
        initProductFilterBar(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Listeners are detached so the views stop writing into the model's product selection,
        // which outlives the view.
        if (getView() != null) {
            StationTableOverviewOptions optionaView = getView().findViewById(R.id.opts_overlay);
            if (optionaView != null) optionaView.setOnSelectionChangedListener(null);
            ProductFilterBar filter = getView().findViewById(R.id.check_products_filter);
            if (filter != null) filter.setSelectionChangedListener(null);
        }
        super.onDestroyView();
        // Saving the current tab after super lets the next onCreateView reopen the same tab
        // through initTabHost.
        selectedTabIndex = tabHost.getCurrentTab();
    }

    @Override
    protected boolean shouldClearOptionsMenu() {
        return false;
    }

    private void initOptionsOverlay(View view) {
        optionsOverlay = view.findViewById(R.id.opts_overlay);

        // findViewById may return null here. In that case none of the overlay's observers are
        // registered and optionsOverlay stays null.
        if (optionsOverlay != null) {
            DisplayModeSettings modeSettings = model.getDisplayModeSettings();
            // Preselects the overlay from the current LiveData values. Null counts as off, so
            // chrono and times are the fallbacks.
            Boolean groupMode = modeSettings.getGroupModeLiveData().getValue();
            if (groupMode != null && groupMode)
                optionsOverlay.selectLine();
            else
                optionsOverlay.selectChrono();

            Boolean countdownMode = modeSettings.getCountdownModeLiveData().getValue();
            if (countdownMode != null && countdownMode)
                optionsOverlay.selectCountdown();
            else
                optionsOverlay.selectTimes();

            optionsOverlay.setCallback(new StationTableOptionsCallback(this, modeSettings));

            // Visibility of the countdown and group choices is read once here from the settings
            // and is not observed afterwards.
            optionsOverlay.setCountdownVisibility(modeSettings.isCountdownMode());

            optionsOverlay.setGroupVisibilty(modeSettings.isGroupMode());

            // STATION_TABLE_PRODUCT_FILTER_TYPE chooses where the product filter lives: OVERLAY
            // puts it here, and BAR puts it in initProductFilterBar. Any other value, or none,
            // shows neither.
            if ("OVERLAY".equals(AppConfig2.getInstance3().getStringOrNull("STATION_TABLE_PRODUCT_FILTER_TYPE"))) {
                model.getProductGroups().getAccumulated().observe(getViewLifecycleOwner(), new SelectedProductsObserver(this));
                model.getProductGroups().getResult().observe(getViewLifecycleOwner(), new AvailableProductsObserver(this));
                optionsOverlay.setProductFilterVisibilty(true);
                // The IntegerSetter writes overlay selections into the accumulated LiveData, and
                // SelectedProductsObserver reads them back from there.
                optionsOverlay.setOnSelectionChangedListener(new IntegerSetter(model.getProductGroups().getAccumulated()));
            } else {
                optionsOverlay.setProductFilterVisibilty(false);
            }
        }
    }

    private void initProductFilterBar(View view) {
        ProductFilterBar filter = view.findViewById(R.id.check_products_filter);
        View divider = view.findViewById(R.id.divider_top_of_product_subitems);

        ProductFilterState products = model.getProductGroups();

        // This needs both a bar in the layout and the BAR setting; otherwise the bar is hidden.
        if (filter != null && "BAR".equals(AppConfig2.getInstance3().getStringOrNull("STATION_TABLE_PRODUCT_FILTER_TYPE"))) {
            products.getResult().observe(getViewLifecycleOwner(), new ProductFilterBarCountObserver(this, filter));
            products.getAccumulated().observe(getViewLifecycleOwner(), new ProductFilterBarSelectionObserver(this, filter));
            // Both this observer and ProductFilterBarCountObserver set the bar's visibility, so
            // whichever value changes last decides.
            model.getLocationViewModel().getVisibleState().observe(getViewLifecycleOwner(), new ProductDividerObserver(this, filter, divider));
            filter.setStretchItems(true);

            filter.setSelectionChangedListener(new IntegerSetter(model.getProductGroups().getAccumulated()));
        } else {
            ViewUtils.setVisibleOrGone(filter, false);
        }
    }

    private void initLocationHead(View view) {
        LocationViewModel head = model.getLocationViewModel();

        LocationView locationView = view.findViewById(R.id.root_location_head);
        locationView.setOnClickListener(new HeadClickListener(this));
        bindEnabled(locationView, head.getHasSelection());

        // Each selected station rebinds the head view and starts a location request through
        // LocationHeadObserver.
        head.getSelectedStation().observe(getViewLifecycleOwner(), new LocationHeadObserver(this, locationView));

        // With DYNAMIC filter data, product flags are gathered from loaded connections. With any
        // other value, nothing here adds flags.
        if ("DYNAMIC".equals(AppConfig2.getInstance3().getStringOrNull("STATION_TABLE_PRODUCT_FILTER_DATA"))) {
            head.getConnections().observe(getViewLifecycleOwner(), new ProductsObserver(this));
        }

        // The combined flag adds or removes the options entry in the action bar.
        head.getCombined().observe(getViewLifecycleOwner(), new FilterVisibilityObserver(this));

        if (AppConfig2.getInstance3().getBoolean("STATIONTABLE_LIVEMAP_COMMAND", false) && !ContextUtils.trackingFlag) {
            head.getLiveMapShown().observe(getViewLifecycleOwner(), new LiveMapVisibilityObserver(this));
        }
        // Every mode change, including the one setRequest posted, invalidates the options menu so
        // populateMenu shows the current tab's entries.
        head.getMode().observe(getViewLifecycleOwner(), new TabTypeObserver(this));
    }

    private void initDescription(View view) {
        OptionDescriptionView descriptionView = view.findViewById(R.id.options_description);
        if (descriptionView != null) {
            // getTable(true) is the same table the departure tab uses, so the description follows
            // the departure options.
            OptionsViewModel options = model.getTable(true).getOptionsViewModel();
            bindEnabled(descriptionView, options.getHasOptions());
            options.getDepartureText().observe(getViewLifecycleOwner(), new DescriptionTextObserver(this, descriptionView));
        }
    }

    @Override
    public boolean handleMapScreen(BasicMapScreen mapScreen) {
        // Clearing before adding leaves the map with a single marker for this screen's header
        // location.
        clearMapSelection(mapScreen);
        addMapSelection(mapScreen);
        return true;
    }

    private void clearMapSelection(BasicMapScreen mapScreen) {
        Location2 headerData = model.getHeaderData().getValue();
        if (mapScreen != null && stationMarker != null) {
            mapScreen.deselectLocation(headerData);
            mapScreen.removeOverlayItemFromMap(stationMarker);
        }
    }

    private void addMapSelection(BasicMapScreen mapScreen) {
        Location2 headerData = model.getHeaderData().getValue();
        // Without header data nothing is added, and stationMarker keeps its earlier reference.
        if (mapScreen != null && headerData != null) {
            stationMarker = mapScreen.addLocation(headerData);
            mapScreen.selectLocation(headerData);
            mapScreen.zoomToOverlayItem(stationMarker, true);
        }
    }


    @Override
    public void onMapScreenChanged(BasicMapScreen mapScreen) {
        // A changed map screen only loses this screen's marker. A new one is added when
        // handleMapScreen is called.
        clearMapSelection(mapScreen);
    }

    private void initTabHost(View view) {
        tabHost = view.findViewById(R.id.tabHost_view_stationtable);
        tabHost.setup(ContentType.TEXT, getChildFragmentManager());
        // Touch focus is enabled only when this fragment is the navigator's current fragment.
        tabHost.setFocusableInTouchMode(requireNavigator().getFragment(true) == this);
        // The tab host does not save the last tab, because the tab is restored from
        // selectedTabIndex instead.
        tabHost.setSaveLastTab(false);
        tabHost.setTabDefinitions(tabs);
        tabHost.setCurrentTab(selectedTabIndex);
        tabHost.setOnTabChangeListener(new TabChangeListener(this));
    }

    /**
     * Tabs follow the config's order, and each tab's index is its position when added. For
     * example, config tabs [ARRIVAL, INFO] map ARRIVAL to 0 and INFO to 1.
     */
    private List<TabEntry> createTabs(StationTableTabConfig tabConfig) {
        List<TabEntry> tabs = new ArrayList<>(TabType.values().length);

        for (TabType tabType : tabConfig.getTabs()) {
            TabEntry tab;
            switch (tabType) {
                case DEPARTURE:
                    tab = createDepartureTab();
                    tabIndexByType.put(TabType.DEPARTURE, tabs.size());
                    tabs.add(tab);
                    break;
                case ARRIVAL:
                    tab = createArrivalTab();
                    tabIndexByType.put(TabType.ARRIVAL, tabs.size());
                    tabs.add(tab);
                    break;
                case INFO:
                    tabIndexByType.put(TabType.INFO, tabs.size());
                    tabs.add(createInfoTab());
                    break;
                default:
                    break;
            }
        }

        return tabs;
    }

    /**
     * The info tab gets the whole model. The departure and arrival tabs instead get the table
     * presenter for their direction, getTable(true) and getTable(false).
     */
    private TabEntry createInfoTab() {
        LocationInfoFragment screen = new LocationInfoFragment();
        screen.setModel(model);
        screen.setTargets(this, navigator);
        return new TabEntry(TabType.INFO.name(), R.string.haf_title_station_info, screen);
    }

    private TabEntry createArrivalTab() {
        StationTableFragment screen = new StationTableFragment();
        screen.setPresenter(model.getTable(false));
        screen.setScreens(navigator, this);
        return new TabEntry(TabType.ARRIVAL.name(), R.string.haf_title_stationtable_arr, screen);
    }

    private TabEntry createDepartureTab() {
        StationTableFragment screen = new StationTableFragment();
        screen.setPresenter(model.getTable(true));
        screen.setScreens(navigator, this);
        return new TabEntry(TabType.DEPARTURE.name(), R.string.haf_title_stationtable_dep, screen);
    }

    @Override
    public boolean populateMenu(AppHost host, Menu menu) {
        // The selected tab adds its own entries before the shared ones from super.
        if (tabHost != null && tabHost.getSelectedDefinition() != null) {
            tabHost.getSelectedDefinition().populateMenu(host, menu);
        }
        return super.populateMenu(host, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        if (tabHost != null && tabHost.getSelectedDefinition() != null) {
            handled = tabHost.getSelectedDefinition().onOptionsItemSelected(item);
        }
        // The selected tab gets the item first, and super sees it only if the tab did not handle
        // it.
        return handled || super.onOptionsItemSelected(item);
    }

    final void showLiveMap() {
        // Puts the live map into its container; liveMapScreen must already exist here.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_stationtable_livemap, liveMapScreen)
                .commit();

        // Centres the map on the request's start location when there is one.
        StationBoardRequest request = model.getLocationViewModel().getDeparturesSettings().getValue();
        if (request != null && request.getStartLocation() != null) {
            liveMapScreen.focusLocation(request.getStartLocation(), true);
        }
    }

    final void hideLiveMap() {
        // Only the transaction removes the screen, and liveMapScreen keeps its reference, so a
        // later showLiveMap reuses the same instance.
        getFragmentManager()
                .beginTransaction()
                .remove(liveMapScreen)
                .commit();
    }

    private BasicMapScreen createLiveMapScreen() {
        BasicMapScreen liveMapScreen = new BasicMapScreen("livemapdepstation", talnolorContext, this);
        StationBoardRequest request = model.getLocationViewModel().getDeparturesSettings().getValue();
        Location2 station = request != null ? request.getStartLocation() : null;
        if (station != null) {
            // An empty note is set to "default" before the station is added to the map.
            if (TextUtils.isEmpty(station.getNote())) {
                station.setNote("default");
            }
            // The station appears both as a shown overlay item and as a route stop.
            liveMapScreen.showOverlayItem(liveMapScreen.addLocation(station));
            liveMapScreen.addRouteStop(station);
        }
        return liveMapScreen;
    }

}
