/*
 * Screen that lists the events of one day, can swap the list for a map of them, and has a category
 * filter panel and a date button. The constructor either uses a given event collection or starts
 * an EventLoadTask. That task, the filter handlers and the header controller all write back into
 * the package-visible fields eventResult, date, showMap and filterVisible, and updateMapItems
 * redraws the map from eventResult. Views are inflated once and reused on later onCreateView
 * calls.
 */
package de.talnolor.ui.events;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JourneyCollection2;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.hint.AbstractMapLayer;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.ViewUtils;

public class EventOverviewFragment extends TalnolorFragment implements EventFilterCallback {

    /**
     * Shared with the load task, the filter handler and the listeners, which fill and refresh it.
     */
    final EventAdapter eventAdapter;
    TalnolorDateTime date;
    /**
     * Current events; null until a load finishes or when the load returned nothing, and the filter
     * handler and map code both check for null.
     */
    JourneyCollection2 eventResult;
    /**
     * True while the map replaces the list; the header controller picks its chips from it.
     */
    boolean showMap;
    /**
     * Tracks whether the filter panel is open, so the filter button can toggle it.
     */
    boolean filterVisible;
    final EventHeaderController headerController;
    /**
     * While this is null, updateMapItems does nothing and returns false.
     */
    @Nullable
    BasicMapScreen mapScreen;
    EventFilterBar filterBar;
    /**
     * Action bar elevation saved at construction and restored on pause, after being set to 0 while
     * the screen is active.
     */
    private float defaultElevation;
    private ViewGroup rootView;
    private View mapContainer;
    private CustomListView eventList;
    private View optionsBackground;
    private RelativeLayout filterContainer;
    private Button dateButton;
    private Button filterButton;
    private ActionBar actionBar;
    /**
     * Overlay currently drawn for eventResult, kept so it can be removed before the next redraw.
     */
    private AbstractMapLayer mapItem;

    public EventOverviewFragment(AppHost appHost, @Nullable BasicMapScreen mapScreen, TalnolorFragment talnolorFragment) {
        // Starts in list view and loads events for the date set in the main constructor.
        this(appHost, mapScreen, talnolorFragment, null, false);
    }

    public EventOverviewFragment(AppHost host, @Nullable BasicMapScreen mapScreen, TalnolorFragment talnolorFragment, JourneyCollection2 journeys, boolean showMap) {
        super(host);
        this.mapScreen = mapScreen;
        actionBar = talnolorContext.getActivity().getSupportActionBar();
        if (actionBar != null) {
            defaultElevation = actionBar.getElevation();
        }
        filterVisible = false;
        date = new TalnolorDateTime();
        headerController = new EventHeaderController(this, host, this, talnolorFragment);
        setActionListener(headerController);
        eventAdapter = new EventAdapter(getContext());
        this.showMap = showMap;
        eventResult = journeys;
        // With no collection given, events load asynchronously for the date set above; otherwise
        // the given journeys fill the adapter directly, and no filter tags are applied to them
        // here.
        if (eventResult == null) {
            loadEvents();
        } else {
            eventAdapter.setEvents(eventResult.getAllJourneys());
        }
    }

    private void loadEvents() {
        new EventLoadTask(this).execute();
    }

    @Override
    public void onMapScreenChanged(BasicMapScreen pushedMapScreen) {
        // The overlay this screen added is removed from its map screen when another map screen is
        // pushed, and only while trackingFlag is set.
        if (ContextUtils.trackingFlag && mapScreen != null && mapItem != null) {
            // Remove the itemized overlay
            mapScreen.removeOverlayItemFromMap(mapItem);
            mapScreen.addJourneyCollection(null);
        }
    }

    @Override
    public boolean handleMapScreen(BasicMapScreen pushedMapScreen) {
        // The pushed map is claimed only when trackingFlag is set and a map screen exists to draw
        // the events on; otherwise false is returned.
        if (ContextUtils.trackingFlag && updateMapItems(true)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is inflated once and kept; on later calls it is detached from its old
        // parent first, since a view can have only one parent.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.haf_screen_event_overview, container, false);
            initViews();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        // With trackingFlag set, the events go onto the existing map screen; otherwise the
        // embedded map is shown again if the screen was left in map view.
        if (ContextUtils.trackingFlag) {
            updateMapItems(true);
        } else if (showMap) showMap();

        return rootView;
    }

    private void initViews() {
        eventList = (CustomListView) rootView.findViewById(R.id.list_events);
        eventList.setAdapter(eventAdapter);
        eventList.setOnItemClickListener(new ItemClickListener(this));

        filterContainer = (RelativeLayout) rootView.findViewById(R.id.view_event_filter_container);
        filterBar = (EventFilterBar) rootView.findViewById(R.id.view_event_filter);
        filterBar.setOnFilterChangeListener(new CategoryChangeHandler(this));
        filterBar.setCategorySelectListener(this);
        mapContainer = rootView.findViewById(R.id.fragment_map);
        dateButton = (Button) rootView.findViewById(R.id.button_date);
        filterButton = (Button) rootView.findViewById(R.id.button_event_filter);
        optionsBackground = rootView.findViewById(R.id.opts_blackbg);
        // The date and filter buttons are optional in the layout, while the list, filter bar, map
        // container and options background are used without checks.
        if (dateButton != null) {
            dateButton.setOnClickListener(new DateClickListener(this));
            dateButton.setContentDescription(getContext().getString(R.string.haf_descr_events_date, TextFormatter.formatDate(getContext(), date)));
        }
        if (filterButton != null) {
            // The category filter can be turned off by config and defaults to enabled; when it is
            // off, the button is hidden and gets no click handler.
            if (AppConfig2.getInstance3().getBoolean("EVENT_CATEGORY_FILTER_ENABLED", true)) {
                filterButton.setOnClickListener(new FilterClickListener(this));
                filterButton.setContentDescription(getContext().getString(R.string.haf_descr_events_filter, filterButton.getText()));
            } else {
                filterButton.setVisibility(View.GONE);
            }
        }
        optionsBackground.setOnClickListener(new OptionsBackgroundClickListener(this));
    }

    private void createMapScreen() {
        // A new map screen is built on each call and replaces any map screen passed to the
        // constructor.
        mapScreen = new BasicMapScreen(talnolorContext, this);
        updateMapItems(true);
    }

    /**
     * called from date picker when date has been changed
     */
    public void setDate(TalnolorDateTime talnolorDateTime) {
        // Dates are compared by day, so a different time on the same day starts no reload.
        if (talnolorDateTime.getDaysSince1980() == date.getDaysSince1980()) {
            return;
        }
        date = talnolorDateTime;
        loadEvents();
    }

    /**
     * Returns false only when there is no map screen. Otherwise it clears the selection, removes
     * the old overlay and adds one for eventResult. zoom is true after a load and false after a
     * filter change, so a filter change keeps the current map view.
     */
    boolean updateMapItems(final boolean zoom) {
        if (mapScreen == null) {
            return false;
        }
        // deselect locations on the map
        mapScreen.deselectLocation(mapScreen.getSelectedLocation());
        if (mapItem != null) {
            mapScreen.removeOverlayItemFromMap(mapItem);
        }
        // Reset before the add, so a null eventResult leaves no stale overlay reference.
        mapItem = null;
        if (eventResult != null) {
            mapItem = mapScreen.addJourneyCollection(eventResult);
            if (zoom) {
                mapScreen.zoomToDefault();
            }
        }
        return true;
    }

    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();

        updateDateButton();
        if (actionBar != null) {
            // Elevation stays 0 while this screen is active and is restored in markPaused.
            actionBar.setElevation(0);
        }

        TrackingManager.trackScreen(getActivity(), "events-main-list");
    }

    @Override
    public void markPaused() {
        super.markPaused();
        if (actionBar != null) {
            actionBar.setElevation(defaultElevation);
        }
    }

    /**
     * Shows the selected date on the date button.
     */
    final void updateDateButton() {
        if (dateButton != null) {
            dateButton.setText(TextFormatter.formatDate(getContext(), date));
            dateButton.setContentDescription(getContext().getString(R.string.haf_descr_events_date, TextFormatter.formatDate(getContext(), date)));
        }

    }

    @Override
    public void onLabelChanged(String label) {
        if (filterButton != null) {
            filterButton.setText(label);
            filterButton.setContentDescription(getContext().getString(R.string.haf_descr_events_filter, label));
        }
    }

    @Override
    public void onReset() {
        setFilterVisible(false);
    }

    /**
     * show map in this fragment
     */
    final void showMap() {
        createMapScreen();
        // Replaces whatever is in the map container; commitAllowingStateLoss lets this run even
        // after state was saved, but the change is then not kept in saved state.
        getChildFragmentManager()
                .beginTransaction()
                .disallowAddToBackStack()
                .replace(mapContainer.getId(), mapScreen)
                .commitAllowingStateLoss();
        mapContainer.setVisibility(View.VISIBLE);
        // The list is hidden; showList reverses both visibilities but keeps the map screen.
        eventList.setVisibility(View.GONE);
        showMap = true;
        headerController.updateChips();

        TrackingManager.trackScreen(getActivity(), "events-main-map");
    }

    /**
     * show list in this fragment
     */
    final void showList() {
        mapContainer.setVisibility(View.GONE);
        eventList.setVisibility(View.VISIBLE);
        showMap = false;
        headerController.updateChips();

        TrackingManager.trackScreen(getActivity(), "events-main-list");
    }

    /**
     * Activate or deactivate the view of the filter panel
     *
     * @param visible What is to be done with the filter panel
     */
    public void setFilterVisible(boolean visible) {
        // Requires filterButton to exist; the background, container and bar are shown or hidden
        // together with the button's selected state.
        ViewUtils.setVisibleOrGone(optionsBackground, visible);
        filterButton.setSelected(visible);
        ViewUtils.setVisibleOrGone(filterContainer, visible);
        ViewUtils.setVisibleOrGone(filterBar, visible);
        filterVisible = visible;
    }

}
