/*
 * Presents one connection in detail (a header or a swipeable header pager over its result set, a
 * section list, realtime messages, quick actions, optional destination weather and a map) and runs
 * refresh, navigation, reminder and push actions for it. The constructor derives the adapters,
 * tariff data and stored time; onCreateView inflates the layout once into rootView and wires
 * listeners that onDestroyView removes. applyPendingStyle and markPaused pair up to load and
 * unload the sections and to register and unregister the refresh receiver. setConnection hands a
 * new connection to every adapter, the tariff result, the map and both listeners. The push actions
 * share subscriptionDisabled and subscriptionText from updateSubscriptionInfo.
 */
package de.talnolor.ui.planner.details;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppHost;
import de.talnolor.app.ConnectionMode;
import de.talnolor.app.DialogButton;
import de.talnolor.app.MainConfig;
import de.talnolor.app.config.messages.MessageMapping;
import de.talnolor.cache.ActiveConnectionCache;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.GisElement;
import de.talnolor.data.TalnolorDataTypes.ConnectionChecksumType;
import de.talnolor.data.TalnolorDataTypes.ConnectionGisType;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Journey2;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Labeled;
import de.talnolor.data.Leg;
import de.talnolor.data.Location2;
import de.talnolor.data.ValueList;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.json.JsonConnection;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.location.StationTableOverviewFragment;
import de.talnolor.location.StationTableScreenFactory;
import de.talnolor.location.StationTableTabConfig;
import de.talnolor.location.TabType;
import de.talnolor.maps.hint.AbstractMapLayer;
import de.talnolor.maps.view2.MapOptions;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.navigation.NavigationManagerProvider;
import de.talnolor.navigation.NavigationUtils;
import de.talnolor.navigation.events.BaseNavigationManager;
import de.talnolor.navigation.map.NavigateMapScreen;
import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.PushApi;
import de.talnolor.notification.storage.ReminderStorage;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.notification.push.AlertType;
import de.talnolor.notification.push.PushSubscriptionFactory;
import de.talnolor.notification.d.PushItemsTask;
import de.talnolor.notification.d.SyncTaskFactory;
import de.talnolor.reviews.SmartReviewManager;
import de.talnolor.tariff.TariffBaseAdapter;
import de.talnolor.tariff.TariffOverviewBuilder;
import de.talnolor.tariff.TariffResult;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.ui.adapter.AttributeAdapter;
import de.talnolor.ui.draganddrop.DragAndDropLayout;
import de.talnolor.ui.adapter.BaseDataAdapter;
import de.talnolor.ui.adapter.ConnectionListAdapter2;
import de.talnolor.ui.adapter.ConnectionDetailsPagerAdapter;
import de.talnolor.ui.adapter.ConnectionSectionAdapter;
import de.talnolor.ui.adapter.RealtimeMessageAdapter2;
import de.talnolor.ui.adapter.RealtimeMessageAdapter;
import de.talnolor.ui.adapter.DetailListAdapter;
import de.talnolor.ui.listener.ItemClickListener;
import de.talnolor.ui.notification.push.PushIntervalScreen;
import de.talnolor.ui.notification.push.PushMessagesScreen;
import de.talnolor.ui.notification.push.PushSubscribeScreen;
import de.talnolor.ui.notification.push.ReminderSettingsScreen;
import de.talnolor.ui.planner.ConnectionSource;
import de.talnolor.ui.screens.JourneyDetailsFragment;
import de.talnolor.ui.screens.ShareDialog;
import de.talnolor.ui.sot.SotView;
import de.talnolor.ui.sot.TrainSotView;
import de.talnolor.ui.view.CirclePageIndicator;
import de.talnolor.ui.view.ConnectionView;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.QuickactionView;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.PushNotificationUtils;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TrackingUtils;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Screen to display the details of a connection.
 * Handles reloading of the connection for refresh.
 */
public class ConnectionPage extends TalnolorFragment implements ConnectionSource {

    /**
     * Inflated once in onCreateView and reused on later calls; a reused root is first detached
     * from its old parent, since a view can have only one parent.
     */
    ViewGroup rootView;
    /**
     * Null when the layout's detail container is not a SwipeRefreshLayout, so every use is guarded
     * by a null check.
     */
    SwipeRefreshLayout refreshLayout;
    ConnectionView headerView;
    /**
     * Unlike most views here, looked up again on every onCreateView call; only the swipe-header
     * branch of setupHeader shows it, and the other branch hides it.
     */
    ViewPager headerPager;
    private CirclePageIndicator headerIndicator;
    TextView dateText;
    CustomListView connectionList;
    TextView noteText;
    ProgressBar progressBar;
    QuickactionView quickActions;
    private TextView offlineText;
    private ViewGroup weatherContainer;
    TextView temperatureText;
    TextView humidityText;
    TextView windSpeedText;
    TextView cloudinessText;
    TextView fogText;
    Button hoodButton;
    /**
     * Either list may be absent from the layout; their adapters and click listeners are set only
     * when the list is found.
     */
    private CustomListView upperMessageList, lowerMessageList;
    SotView sotView;
    /**
     * Created lazily by setupHeader on first use of the swipe header and reused afterwards; each
     * setupHeader call hands it the whole result set again.
     */
    ConnectionDetailsPagerAdapter pagerAdapter;
    /**
     * Cancelled and cleared in onStop.
     */
    PendingTask pendingTask;
    DetailsQuickActionConfig quickActionConfig;
    private ConnectionChangeListener connectionChangeListener;
    private ConnectionSelectListener selectedConnectionListener;
    ViewGroup detailContainer;
    BasicMapScreen mapScreen;
    AbstractMapLayer routeLayer;
    /**
     * When true, onCreateView shows the map again without animation, so a rebuilt view opens in
     * map mode rather than on the list.
     */
    boolean showingMap;
    /**
     * Set by showMap and hideMap and reset by markPaused; volatile makes a write from one thread
     * visible to reads on another.
     */
    volatile boolean animated;
    TariffResult tariffData;
    AbstractMapLayer selectedLayer;
    boolean reloadPending = false;
    /**
     * A journey that showJourneyDetails was asked to open while it was still incomplete; while it
     * is set, further incomplete requests start no second reload, and a complete journey clears
     * it.
     */
    ConnectionSet pendingJourney = null;
    /**
     * The comma-joined section titles from updateSubscriptionInfo; while null, confirmSubscription
     * and showSubscriptionDialog skip their confirmation dialog and go on directly.
     */
    String subscriptionText = null;
    /**
     * Set by updateSubscriptionInfo when all journey sections are incomplete; the reminder and
     * subscription entry points then show an explanatory dialog instead of acting.
     */
    boolean subscriptionDisabled = false;
    TalnolorFragment parentScreen;

    /**
     * Replaced through setConnection, which keeps the adapters, the tariff result and the map in
     * step with it.
     */
    Connection2 connection;
    /**
     * May be null; without a result set there is no swipe header, no connection request and no
     * hybrid offline state, and storedTime can only come from a favorite.
     */
    ConnectionSet2 connections;
    /**
     * May be null; then no request callback exists and reload merely stops the swipe indicator.
     */
    ConnectionTask task;

    /**
     * Installed as this page's parent screen in the constructor and started in onStart.
     */
    LifecycleHelper lifecycleHelper;
    /**
     * Makes setupHeader mirror the pager's start index for right-to-left layouts.
     */
    boolean rtlLayout;
    private boolean swipeDisabled;
    /**
     * Built from the result set's request options, so it is null when connections is null; push
     * registration needs it and shows a short toast without it.
     */
    final ConnectionRequest connectionRequest;

    /**
     * Created only when a task exists; it is added to the task in onCreateView and removed in both
     * onDestroyView and onDestroy.
     */
    private ConnectionRequestCallback requestCallback;

    /**
     * Built once for the initial connection; setConnection swaps its section and refreshes it
     * instead of creating a new adapter.
     */
    ConnectionSectionAdapter connectionAdapter;
    /**
     * The header and footer adapters are chosen as a pair in the constructor, and setConnection
     * gives both the new data.
     */
    BaseDataAdapter<Connection2> headerAdapter;
    BaseDataAdapter<Connection2> footerAdapter;
    /**
     * Recomputed from the connection's route data and route text in the constructor and in
     * setConnection.
     */
    TariffResult tariffResult;
    /** The adapter of the tariff list, rebuilt on every details update. */
    TariffBaseAdapter tariffAdapter;
    /**
     * The favorite's stored time when the connection is saved, otherwise the result set's start
     * time, and null when neither applies; the offline hint formats it.
     */
    TalnolorDateTime storedTime;
    /** The drag and drop layout, where the page's layout has one; dragging is kept off. */
    DragAndDropLayout dragLayout;
    /** Whether the buy ticket button is offered: only with a ticketing system configured. */
    final boolean buyTicketEnabled = AppConfig.getInstance().getInt("TICKETING_SYSTEM", 0) != 0;

    /**
     * Registered in applyPendingStyle and unregistered in both markPaused and onDestroyView.
     */
    private ConnectionRefreshReceiver broadcastReceiver;

    /**
     * The page's action bar entries: map or list, refresh and export.
     */
    DetailsActionMenu actionMenu;
    /**
     * Keeps the navigate button in step with the navigation manager; replaced whenever
     * NavigationStartListener gets a new manager.
     */
    NavigationStateListener navigationTracker;

    /**
     * Besides storing its inputs, the constructor prepares the parts not tied to views: the
     * section and message adapters, the tariff result, the stored time, the refresh receiver and
     * the action menu; views follow in onCreateView.
     */
    public ConnectionPage(AppHost talnolorContext, TalnolorFragment parentScreen, Connection2 connection, ConnectionSet2 connections, ConnectionTask task, boolean swipeDisabled) {
        super(talnolorContext);

        this.parentScreen = parentScreen;
        this.connection = connection;
        this.connections = connections;
        this.task = task;

        // lifecycleHelper becomes this page's parent screen, while the given parentScreen is only
        // kept in its field.
        this.lifecycleHelper = new LifecycleHelper(this);
        this.setParentScreen(lifecycleHelper);

        setTitle(getContext().getString(R.string.haf_title_conn_details));

        rtlLayout = ContextUtils.isRtlLayout(talnolorContext.getContext());
        this.swipeDisabled = swipeDisabled;
        // Without a result set there are no request options to copy, so the request stays null and
        // the features that need it are skipped later.
        this.connectionRequest = connections == null ? null : new ConnectionRequest(connections.getRequestOptions());

        this.connectionAdapter = new ConnectionListAdapter2(talnolorContext, connection);

        // With tags on messages, the header and footer lists are built from the message mapping's
        // named containers; otherwise two realtime message adapters are used.
        if (AppConfig.getInstance().isUseTagsOnMessages()) {
            MessageMapping messageMapping = MessageMapping.getInstance(getContext());
            headerAdapter = new DetailListAdapter<>(getContext(), messageMapping.getContainer("ConnectionDetailsHeader"), connection);
            footerAdapter = new DetailListAdapter<>(getContext(), messageMapping.getContainer("ConnectionDetailsFooter"), connection);
        } else {
            headerAdapter = new RealtimeMessageAdapter<>(getContext(), connection);
            footerAdapter = new RealtimeMessageAdapter2(getContext(), connection);
        }

        // The callback exists only with a task, so a page without a task registers no listener for
        // refresh results.
        if (task != null) {
            requestCallback = new ConnectionRequestCallback(this);
        }
        // Built here and rebuilt in setConnection, so it matches the connection passed in last.
        tariffResult = new TariffOverviewBuilder().buildTariffResult(talnolorContext, connection.getRouteData(), true, connection.getRouteText());

        // A saved favorite's own stored time wins over the result set's start time; with neither,
        // storedTime stays null.
        if (Favorites.isStored(connection)) {
            storedTime = Favorites.getStoredTime(connection);
        } else if (connections != null) {
            storedTime = connections.getStartTime();
        }

        broadcastReceiver = new ConnectionRefreshReceiver(this);
        actionMenu = new DetailsActionMenu(this);
        setActionListener(actionMenu);
    }

    /**
     * A null journey is ignored. An incomplete journey is not shown: for a JsonConnection with no
     * pending journey it is remembered and the connection is reloaded, and otherwise nothing
     * happens. A complete journey clears the pending one and opens its details on the fragment
     * stack.
     */
    void showJourneyDetails(final ConnectionSet journey) {
        if (journey == null) {
            return;
        }

        if (!journey.isComplete()) {
            if (connection instanceof JsonConnection && pendingJourney == null) {
                pendingJourney = journey;
                reload();
            }

            return;
        } else {
            pendingJourney = null;
        }

        JourneyDetailsFragment jd = new JourneyDetailsFragment(talnolorContext, this, journey, journey.getDeparture());
        talnolorContext.getFragmentStackManager().pushFragmentAt(jd, this, 7);
    }

    /**
     * Opens the station table for the leg's location at the time from getRequestTime; with
     * MAIN_MAST_SUPPORT on, a stop that has a parent location is replaced by that parent. Nothing
     * opens when the factory returns null.
     */
    void showStationTable(Leg leg) {
        Location2 location = leg.getLocation();

        if (AppConfig.getInstance().getBoolean("MAIN_MAST_SUPPORT", false) && location.getParent() != null) {
            location = location.getParent();
        }

        StationTableOverviewFragment stationTable = StationTableScreenFactory.createScreen(getContext(), this,
                new StationTableTabConfig(TabType.INFO), location, getRequestTime(leg));

        if (stationTable != null) {
            talnolorContext.getFragmentStackManager().pushFragmentAt(stationTable, this, 7);
        }
    }

    /**
     * Runs on each view creation: the first call inflates the layout and looks up the views, and
     * later calls reuse rootView. Everything after the inflate block (header, refresh listener,
     * adapters, quick actions, map state and task listener) is wired every time, matching what
     * onDestroyView clears.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        quickActionConfig = new DetailsQuickActionConfig(this);

        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.haf_screen_connection_details, container, false);

            detailContainer = rootView.findViewById(R.id.view_connection_detail_container);
            // detailContainer doubles as the pull-to-refresh layout when it is one; otherwise
            // pull-to-refresh is not offered.
            refreshLayout = detailContainer instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) detailContainer : null;
            headerView = rootView.findViewById(R.id.connection_detail_head);
            headerView.setWalkInfoVisible(false);
            dateText = rootView.findViewById(R.id.text_date);
            connectionList = rootView.findViewById(R.id.list_connection);
            upperMessageList = rootView.findViewById(R.id.rt_upper_message_list);
            lowerMessageList = rootView.findViewById(R.id.rt_lower_message_list);
            noteText = rootView.findViewById(R.id.text_note);
            quickActions = rootView.findViewById(R.id.connection_detail_navigation_quickactions);
            progressBar = rootView.findViewById(R.id.progress_load);
            hoodButton = rootView.findViewById(R.id.button_hood);
            // The hood button is optional in the layout; without known routes enabled it is hidden
            // rather than wired.
            if (hoodButton != null) {
                if (AppConfig.getInstance().isConnEnableKnownRoutes()) {
                    hoodButton.setOnClickListener(new SetStationFavoritesListener(this));
                } else {
                    hoodButton.setVisibility(View.GONE);
                }
            }

            CustomListView legendList = rootView.findViewById(R.id.connection_detail_legend_list);
            if (legendList != null) {
                // The legend shows the connection adapter's section items, and the list is hidden
                // when there are none.
                ValueList<Labeled> legendItems = connectionAdapter.getSectionItems();

                if (legendItems.getCount() == 0) {
                    legendList.setVisibility(View.GONE);
                } else {
                    AttributeAdapter legendAdapter = new AttributeAdapter(getContext(), legendItems, null);
                    legendList.setAdapter(legendAdapter);
                }
            }

            View sotHintView = rootView.findViewById(R.id.sot_hint_layout);
            // The SOT view is given the whole result set, which may be null.
            sotView = new TrainSotView(talnolorContext, sotHintView);
            sotView.setSot(connections);
            offlineText = rootView.findViewById(R.id.text_offline);
            weatherContainer = rootView.findViewById(R.id.weather_container);
            temperatureText = rootView.findViewById(R.id.text_temperature);
            humidityText = rootView.findViewById(R.id.text_humidity);
            windSpeedText = rootView.findViewById(R.id.text_windSpeed);
            cloudinessText = rootView.findViewById(R.id.text_cloudiness);
            fogText = rootView.findViewById(R.id.text_fog);
            dragLayout = rootView.findViewById(R.id.drag_and_drop_container);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        // Looked up outside the inflate-once block, so setupHeader gets these views on every view
        // creation.
        headerPager = rootView.findViewById(R.id.connection_detail_head_pager);
        headerIndicator = rootView.findViewById(R.id.connection_detail_head_pager_indicator);
        setupHeader();

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new RefreshListener(this));
            ViewUtils.setAccentColors(refreshLayout);
        }

        quickActionConfig = new DetailsQuickActionConfig(this);

        // The listeners created here hold a reference to this page; onDestroyView sets each of
        // them back to null.
        connectionAdapter.setSectionListener(new PageSectionListener(this));
        connectionList.setAdapter(connectionAdapter);
        connectionList.setOnItemClickListener(new ResultItemClickListener(this));

        if (upperMessageList != null) {
            upperMessageList.setAdapter(headerAdapter);
            upperMessageList.setOnItemClickListener(new ItemClickListener(getContext()));
        }

        if (lowerMessageList != null) {
            lowerMessageList.setAdapter(footerAdapter);
            lowerMessageList.setOnItemClickListener(new ItemClickListener(getContext()));
        }

        /*
         * set action for quick action buttons
         */
        if (quickActions != null) {
            // The button set comes from the fresh quick action config before the listeners are
            // attached; updateSubscriptionInfo may then mark the push button unavailable.
            quickActions.updateButtons(quickActionConfig);
            quickActions.setPushListener(new PushClickListener(this));
            quickActions.setExportListener(new ShareClickListener(this));
            quickActions.setCalendarListener(new CalendarClickListener(this));
            quickActions.setMapListener(new MapButtonClickListener(this));
            quickActions.setSaveListener(new SaveClickListener(this));
            quickActions.setTicketListener(new TicketingClickListener(this, "tariff-pressed"));
            quickActions.setWearListener(new PinToWatchClickListener(this));

            updateSubscriptionInfo(connection, rootView, quickActions);
        }

        // Restores map mode on a rebuilt view, without animation.
        if (showingMap) {
            showMap(false);
        }

        // Added on each view creation and removed again in onDestroyView.
        if (task != null) {
            task.addListener(requestCallback);
        }

        return rootView;
    }

    /**
     * Scans the connection's sections to decide whether subscribing is disabled, which text names
     * the subscribed sections and which message appears. Example: sections walk, complete
     * ConnectionSet S1 and incomplete ConnectionSet S2, with includeNotCompleteSections false:
     * journeyCount is 2, completeSections holds indexes 1 and 2, and notCompleteSections holds S2.
     * Since 2 differs from 1, subscribing stays enabled, and the message and subscriptionText name
     * S1.
     */
    void updateSubscriptionInfo(final Connection2 connection, View view, QuickactionView quickActions) {
        // With push off for every flag the method ends at once, leaving subscriptionDisabled and
        // subscriptionText as they were.
        if (!AppConfig.getInstance().isPushEnabledForFlags(Integer.MAX_VALUE)) {
            return;
        }
        // The configured subscription-info choice selects the mode: NEGATIVE lists the incomplete
        // sections, and any other value lists the complete ones.
        boolean includeNotCompleteSections = AppConfig.getInstance().getConsectionSubscriptionInfo().equals(DialogButton.NEGATIVE);
        List<ConnectionSet> notCompleteSections = new LinkedList<>();
        List<Integer> completeSections = new LinkedList<>();
        int journeyCount = 0;
        for (int i = 0; i < connection.getLegCount(); i++) {
            if (connection.getSection(i) instanceof ConnectionSet) {
                journeyCount++;
                // In the complete-sections mode every journey index is collected here;
                // completeness is checked again when the text is built.
                if (!includeNotCompleteSections) {
                    completeSections.add(i);
                }
                if (!connection.getSection(i).isComplete()) {
                    notCompleteSections.add((ConnectionSet) connection.getSection(i));
                }
            }
        }

        subscriptionDisabled = false;

        // With consection subscription off, a connection with at least one journey section gets no
        // subscription info at all.
        if (!AppConfig.getInstance().isEnableConsectionSubscription() && journeyCount > 0) {
            return;
        }

        if (AppConfig.getInstance().isPushEnabledForFlags(1) || AppConfig.getInstance().isPushEnabledForFlags(2)) {
            // Subscribing is disabled when all journey sections are incomplete, which includes a
            // connection with no journey sections, since both counts are then zero.
            if (!isPushHiddenForIv() && journeyCount == notCompleteSections.size()) {
                subscriptionDisabled = true;

                showSubscriptionMessage(view, view.getContext().getString(R.string.haf_connection_subscription_disabled),
                        R.drawable.haf_subscription_disabled);

                quickActions.setPushButtonUnavailable(true);

                return;
            }
        }

        // Without any incomplete section no message is shown and subscriptionText keeps its
        // previous value.
        if (!notCompleteSections.isEmpty()) {
            if (includeNotCompleteSections) {
                // Each incomplete section adds its title, then the direction word and end name
                // when an end name exists, then ", ".
                String subscription = "";
                for (int i = 0; i < notCompleteSections.size(); i++) {
                    ConnectionSet cs = notCompleteSections.get(i);
                    String direction = cs.getEndName();
                    String dirStr = "";
                    if (!TextUtils.isEmpty(direction)) {
                        dirStr = " " + getContext().getString(R.string.haf_title_stationlist_direction) + " " + direction;
                    }
                    subscription += cs.getTitle() + dirStr + ", ";
                }
                // Removes the trailing ", " left by the loop; an empty string is left unchanged.
                if (subscription.length() >= ", ".length()) {
                    subscription = (String) subscription.subSequence(0, subscription.length() - ", ".length());
                }
                showSubscriptionMessage(view, getContext().getString(R.string.haf_connection_subscription_sub_negative, subscription),
                        R.drawable.haf_subscription);

                subscriptionText = subscription;
            } else {
                String subscription = "";
                // Only complete ConnectionSets contribute, so if none is complete the message
                // carries an empty list.
                for (int i = 0; i < completeSections.size(); i++) {
                    JourneySection section = connection.getSection(completeSections.get(i));
                    if (section instanceof ConnectionSet && section.isComplete()) {
                        subscription += section.getTitle() + ", ";
                    }
                }
                if (subscription.length() >= ", ".length()) {
                    subscription = (String) subscription.subSequence(0, subscription.length() - ", ".length());
                }
                showSubscriptionMessage(view, view.getContext().getString(R.string.haf_connection_subscription_sub, subscription),
                        R.drawable.haf_subscription);

                subscriptionText = subscription;
            }
        }
    }

    /**
     * Shows the push button in the state of this connection's subscription again, e.g. after the
     * push menu was closed without a choice.
     */
    final void resetPushState() {
        if (quickActions != null) {
            quickActions.setPushButtonState(hasPushSubscription());
        }
    }

    /**
     * The active connection goes to the watch's dashboard by itself, so it needs no pinning.
     */
    final boolean isWatchLinked() {
        return ContextUtils.hasWear() && ActiveConnectionCache.getInstance().isActive(connection);
    }

    /**
     * True when the PUSH_HIDE_FOR_IV_CONNECTIONS setting is on and the connection is walk-, bike-
     * or car-only; such a connection is then never marked subscription-disabled.
     */
    final boolean isPushHiddenForIv() {
        return AppConfig.getInstance().getBoolean("PUSH_HIDE_FOR_IV_CONNECTIONS", false) && isIvConnection();
    }

    /**
     * Compares the GIS type against the three single-mode types; any other type gives false.
     */
    final boolean isIvConnection() {
        return connection.getGisType() == ConnectionGisType.WALKONLY
                || connection.getGisType() == ConnectionGisType.BIKEONLY || connection.getGisType() == ConnectionGisType.CARONLY;
    }

    /**
     * Inflates the stub and fills its icon and text; when the stub is not found under the given
     * root, nothing is shown.
     */
    private void showSubscriptionMessage(View root, String textMessage, int icon) {
        ViewStub pushStateStub = root.findViewById(R.id.stub_subscription_state_message);

        if (pushStateStub != null) {
            View pushStateLayout = pushStateStub.inflate();

            ((ImageView) pushStateLayout.findViewById(R.id.attribute_icon)).setImageResource(icon);
            ((TextView) pushStateLayout.findViewById(R.id.attribute_text)).setText(textMessage);
        }
    }

    /**
     * Chooses between the swipeable header pager and the static header. The pager is used only
     * with a result set, the swipe header configured and swiping not disabled for this page.
     * Example: five connections with the shown one at index 2, earlier results present and header
     * scrolling on: startIndex becomes 3, and in a right-to-left layout the pager opens on 5 - 1 -
     * 3 = 1.
     */
    final void setupHeader() {
        if (headerIndicator != null) {
            // Presets the indicator's visibility; the pager branch then makes it visible and binds
            // it to the pager.
            headerIndicator.setVisibility(connections != null ? View.VISIBLE : View.INVISIBLE);
        }
        if (connections != null && AppConfig.getInstance().isDetailsSwipeHeader() && !swipeDisabled) {
            if (pagerAdapter == null) {
                pagerAdapter = new ConnectionDetailsPagerAdapter(talnolorContext);

                if (headerPager != null) {
                    headerPager.setAdapter(pagerAdapter);
                }
            }

            pagerAdapter.setConnection(connections);
            pagerAdapter.notifyDataSetChanged();
            int startIndex = 0;
            // Matches by object identity, so the connection must be the very instance held by the
            // result set; with no match the pager starts at index 0.
            for (int i = 0; i < connections.getCount(); i++) {
                if (connection == connections.getConnection(i)) {
                    startIndex = i;
                }
            }

            // Shifts the start page by one when the result has earlier connections and header
            // scrolling is configured, so the pager does not open on index 0.
            if (connections.hasEarlier() && AppConfig.getInstance().isDetailsSwipeHeaderScroll()) {
                startIndex++;
            }

            // Right-to-left layouts reverse the page order, so the index is mirrored from the end.
            int rtlIndex = connections.getCount() - 1 - startIndex;

            if (headerPager != null) {
                headerPager.setCurrentItem(!rtlLayout ? startIndex : rtlIndex);
                // A new page change listener is added on each call; onDestroyView clears all of
                // them.
                headerPager.addOnPageChangeListener(new ConnectionPageChangeListener(this));
                headerPager.setVisibility(View.VISIBLE);
            }

            if (headerIndicator != null) {
                headerIndicator.setVisibility(View.VISIBLE);
                headerIndicator.setViewPager(headerPager);
            }

            if (headerView != null) {
                // INVISIBLE, unlike GONE, keeps the header in the layout pass, so it still takes
                // space and gets measured while hidden; it is filled before the layout listener is
                // attached.
                headerView.setVisibility(View.INVISIBLE);
                headerView.setConnection(connectionRequest, connection, -1, -1, false, true, null, "ConnectionDetailsHeaderInfo", null);
                headerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener(this));
            }
        } else {
            // Without the swipe header the pager leaves the layout and the static header shows the
            // connection.
            if (headerPager != null) {
                headerPager.setVisibility(View.GONE);
            }

            if (headerView != null) {
                headerView.setConnection(connectionRequest, connection, -1, -1, false, true, null, "ConnectionDetailsHeaderInfo", null);
                headerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Attaches a navigation start listener on every start, then starts the lifecycle helper after
     * the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();

        NavigationManagerProvider.attachNavigationListener(this, new NavigationStartListener(this));

        lifecycleHelper.start();
    }

    /**
     * Cancels and drops any pending task when the page stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (pendingTask != null) {
            pendingTask.cancel();
        }
        pendingTask = null;
    }

    /**
     * Runs when the page becomes active: it tracks the screen, logs a review event, posts a
     * details update, loads the section adapter and starts listening for notification UI updates;
     * markPaused undoes the loading and the receiver.
     */
    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();
        TrackingManager.trackScreen(getActivity(), "tripplanner-details");
        SmartReviewManager.getInstance(getContext()).logEvent(3);

        updateDetails();

        connectionAdapter.loadSection();

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, new IntentFilter("de.talnolor.notification.NotificationAction.UPDATE_UI"));
    }

    /**
     * Draws the route on the given map screen and reports true, or reports false when there is no
     * connection.
     */
    @Override
    public boolean handleMapScreen(BasicMapScreen mapScreen) {
        if (connection == null) {
            return false;
        }

        showMapRoute(connection, mapScreen);

        return true;
    }

    /**
     * Nothing is drawn while ContextUtils.trackingFlag is false; otherwise drawing is posted to
     * the main thread.
     */
    private void showMapRoute(final Connection2 connection, final BasicMapScreen mapScreen) {
        if (!ContextUtils.trackingFlag) {
            return;
        }

        postOnMainThread(new ShowMapRunnable(this, mapScreen, connection));
    }

    /**
     * Removes this page's selected layer and the coordinate selection from the map before handing
     * it on to the superclass.
     */
    @Override
    public void onMapScreenChanged(BasicMapScreen mapScreen) {
        if (selectedLayer != null) {
            mapScreen.removeOverlayItemFromMap(selectedLayer);
        }

        mapScreen.selectCoordinate(null);

        super.onMapScreenChanged(mapScreen);
    }

    /**
     * Counterpart of applyPendingStyle: unloads the sections, stops listening for UI update
     * broadcasts and resets animated.
     */
    @Override
    public void markPaused() {
        connectionAdapter.unloadSection();

        super.markPaused();

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);

        animated = false;
    }

    /**
     * Detaches the request callback from the task when both exist, matching the removal in
     * onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (task != null && requestCallback != null) {
            task.removeListener(requestCallback);
        }
    }

    /**
     * Undoes the wiring of onCreateView, because rootView itself is kept for reuse: view and
     * adapter listeners are cleared, the receiver is unregistered, pager listeners and the
     * indicator binding are dropped and the task callback is removed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (quickActions != null) {
            quickActions.setPushListener(null);
            quickActions.setExportListener(null);
            quickActions.setCalendarListener(null);
            quickActions.setMapListener(null);
            quickActions.setNavigateListener(null);
            quickActions.setSaveListener(null);
            quickActions.setTicketListener(null);
            quickActions.setWearListener(null);
        }
        if (connectionAdapter != null) {
            connectionAdapter.setSectionListener(null);
        }

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
        }

        if (connectionList != null) {
            connectionList.setOnItemClickListener(null);
        }

        if (lowerMessageList != null) {
            lowerMessageList.setOnItemClickListener(null);
        }

        if (upperMessageList != null) {
            upperMessageList.setOnItemClickListener(null);
        }

        if (hoodButton != null) {
            hoodButton.setOnClickListener(null);
        }

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
        if (headerPager != null) {
            headerPager.clearOnPageChangeListeners();
        }
        if (headerIndicator != null) {
            headerIndicator.setViewPager(null);
        }

        if (task != null && requestCallback != null) {
            task.removeListener(requestCallback);
        }
    }

    /**
     * While the map is shown, the map screen decides whether the page may be dismissed.
     */
    @Override
    public boolean allowsDismiss() {
        if (showingMap && mapScreen != null) {
            return mapScreen.allowsDismiss();
        }
        return super.allowsDismiss();
    }

    /**
     * Posts the update as a runnable to the main thread, so callers on other threads can use it.
     */
    final void updateDetails() {
        postOnMainThread(new UpdateDetailsRunnable(this));
    }

    /**
     * Returns the arrival time of the connection's departure leg
     */
    @NonNull
    TalnolorDateTime getConnectionStart() {
        Leg departure = connection.getDeparture();
        return new TalnolorDateTime(connection.getStart().getDaysSince1980(), departure.getArrivalTime());
    }

    /**
     * Expired once the departure leg's arrival time plus the configured minutes (default 120) lies
     * before now. For example, an arrival at minute 600 expires once the current minute is past
     * 720. Both values come from TalnolorDateTime.getMinutes, so they are compared on the same
     * scale.
     */
    private boolean isConnectionExpired(Connection2 connection) {

        TalnolorDateTime connectionTime = new TalnolorDateTime(connection.getStart().getDaysSince1980(), connection.getDeparture().getArrivalTime());
        TalnolorDateTime currentTime = new TalnolorDateTime();

        int millisInMinute = MainConfig.getInstance().getInt("PUSH_CONNECTION_EXPIRATION_TIME", 120);


        return connectionTime.getMinutes() + millisInMinute < currentTime.getMinutes();

    }

    /**
     * Counts as subscribed when a push subscription matches the connection's checksum or a local
     * reminder exists for it.
     */
    final boolean hasPushSubscription() {
        boolean subscription = PushSubscriptions.findIdByChecksum(getContext(), connection) != null;
        boolean reminder = ReminderStorage.getInstance(getContext()).hasReminder(connection);

        return subscription || reminder;
    }

    /**
     * Needs all three: background navigation configured, this connection being the active one and
     * the manager already started.
     */
    boolean isNavigationAllowed(BaseNavigationManager navigationManager) {
        return AppConfig.getInstance().isNavigationBackground()
                && ActiveConnectionCache.getInstance().isActive(connection)
                && navigationManager.isStarted();
    }

    /**
     * All weather views are hidden first, so only values later passed to setWeatherText appear.
     * With destination weather off, only the container is hidden and no fetch starts; otherwise
     * the coordinates are converted and a WeatherFetchThread runs apart from the calling thread.
     */
    void loadWeather(Location2 locationWeather, Date timeWeather) {
        if (!AppConfig.getInstance().isDetailsDestinationWeather()) {
            if (weatherContainer != null) {
                weatherContainer.setVisibility(View.GONE);
            }
        } else {

            if (weatherContainer != null) {
                weatherContainer.setVisibility(View.GONE);
            }
            if (temperatureText != null) {
                temperatureText.setVisibility(View.GONE);
            }
            if (humidityText != null) {
                humidityText.setVisibility(View.GONE);
            }
            if (windSpeedText != null) {
                windSpeedText.setVisibility(View.GONE);
            }
            if (cloudinessText != null) {
                cloudinessText.setVisibility(View.GONE);
            }
            if (fogText != null) {
                fogText.setVisibility(View.GONE);
            }

            //Convert coordinates: E6 --> normal geographical format
            GeoPoint gp = new GeoPoint(locationWeather);
            // Multiplying by 1. forces floating-point division, so 52520000 gives 52.52 rather
            // than 52.
            double lat = gp.getLatitudeE6() * 1. / 1000000;
            double lon = gp.getLongitudeE6() * 1. / 1000000;
            WeatherFetchThread wft = new WeatherFetchThread(this, lat, lon, timeWeather);
            wft.start();
        }
    }

    /**
     * Skips a missing view or value; otherwise it reveals the container and the view and writes
     * the label, a colon and the value with its unit, e.g. label Temperature, value 21 and unit °C
     * give "Temperature: 21°C".
     */
    @SuppressLint("SetTextI18n")
    final void setWeatherText(TextView view, int textId, String value, String unit) {
        if (view == null || value == null) {
            return;
        }

        String detailString = getContext().getResources().getString(textId);
        weatherContainer.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        view.setText(detailString + ": " + value + unit);
    }

    /**
     * The hour the weather is asked for, in UTC as yyyy-MM-dd'T'HH:mm:ss'Z': the next full hour
     * after the given time.
     */
    static String formatWeatherDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(roundToNextHour(date));
    }

    /**
     * Truncates to the full hour in the default time zone and then adds one hour, so 14:35:20
     * becomes 15:00:00, and an exact 14:00:00 also becomes 15:00:00.
     */
    private static Date roundToNextHour(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.add(Calendar.HOUR_OF_DAY, 1); // increments hour
        return calendar.getTime();
    }

    /**
     * The hint appears in the hybrid offline state or for a saved favorite with a stored time; its
     * text is formatted from storedTime, which can be null in the hybrid case.
     */
    final void updateOfflineHint() {
        if (offlineText == null) {
            return;
        }

        boolean isVisible = isHybridOffline() || (Favorites.isStored(connection) && storedTime != null);
        offlineText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            offlineText.setText(TextFormatter.getOfflineHint(getContext(), storedTime));
        }
    }

    /**
     * True only in HYBRID mode while the result list has later connections.
     */
    private boolean isHybridOffline() {
        return AppConfig.getInstance().getSearchMethod() == ConnectionMode.HYBRID && connections != null && connections.hasLater();
    }

    /**
     * Refresh needs the configuration switch and is refused in the hybrid offline state.
     */
    final boolean canRefresh() {
        return AppConfig.getInstance().isRefreshDetailScreenEnabled() && !isHybridOffline();
    }

    @Override
    public final Connection2 getConnection() {
        return connection;
    }

    /**
     * The section adapter, tariff result and message adapters take the new connection before
     * updateDetails is posted and the map handler refreshes; the change and select listeners are
     * told last.
     */
    public final void setConnection(Connection2 connection) {
        this.connection = connection;

        connectionAdapter.setSection(connection);
        connectionAdapter.refresh();

        tariffResult = new TariffOverviewBuilder().buildTariffResult(talnolorContext, connection.getRouteData(), true, connection.getRouteText());

        headerAdapter.setData(connection);
        headerAdapter.refresh();

        footerAdapter.setData(connection);
        footerAdapter.refresh();

        updateDetails();

        talnolorContext.getMapHandler().refresh();

        if (connectionChangeListener != null) {
            connectionChangeListener.setMapConnection(this.connection);
        }
        if (selectedConnectionListener != null) {
            selectedConnectionListener.onConnectionSelected(this.connection);
        }
    }

    /**
     * The listener hears each connection this page switches to, e.g. by swiping the header.
     */
    public void setSelectedConnectionListener(ConnectionSelectListener listener) {
        this.selectedConnectionListener = listener;
    }

    /**
     * With a task, shows the refresh indicator and asks the task to refresh the connection.
     * Without one, only the swipe indicator is stopped, so a pull gesture does not leave it
     * spinning.
     */
    public void reload() {
        if (task != null) {
            setRefreshing(true);
            task.refreshConnection(connection);
        } else if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Posted to the main thread, so callers on background threads can use it.
     */
    void setRefreshing(final boolean refreshing) {
        postOnMainThread(new SetRefreshingRunnable(this, refreshing));
    }

    /**
     * The refresh indicator stops even when the page is not visible; only the toast is skipped
     * then.
     */
    void showError(final String errorMessage) {
        setRefreshing(false);

        if (!isVisible()) {
            return;
        }

        ViewUtils.showToast(getContext(), errorMessage, false);
    }

    /**
     * A new screen is made when none is stored yet or a section is given; with
     * DETAILS_MAP_SWIPE_ENABLED it is a NavigateMapScreen. A new screen gets the connection's
     * route: without a section the route layer is shown, and with one the map is set
     * non-interactive on the section's points. A call without a section while mapScreen exists
     * reuses that screen without adding the route again.
     */
    private BasicMapScreen createMapScreen(@Nullable JourneySection section) {
        boolean isMainView = mapScreen == null || section != null;
        BasicMapScreen mapScreen = isMainView ? AppConfig.getInstance().getBoolean("DETAILS_MAP_SWIPE_ENABLED", false) ?
                new NavigateMapScreen(talnolorContext, this, connection)
                : new BasicMapScreen(talnolorContext, this) :
                this.mapScreen;


        if (isMainView) {
            routeLayer = mapScreen.addJourney(connection);

            if (section == null) {
                mapScreen.showOverlayItem(routeLayer);
            } else {
                mapScreen.executeCommand(new MapOptions()
                        .setInteractive(false)
                        .setPoints(getMapPoints(section)));
            }
        }

        mapScreen.setTitle(getTitle());

        return mapScreen;
    }

    /**
     * Creates the map, swaps it into the detail fragment slot and hides the detail list, fading
     * when animated; the drawer is told whether the map allows dismissing, and the map view is
     * tracked.
     */
    void showMap(boolean animated) {
        mapScreen = createMapScreen(null);
        addChildFragment(mapScreen);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Without animation, the detail list is hidden at once. With animation, HideAnimationListener
        // handles the end of the fade.
        if (animated) {
            transaction.setCustomAnimations(R.anim.haf_fade_in, R.anim.haf_fade_out);
        }
        transaction.replace(R.id.fragment_connection_detail, mapScreen).commit();

        if (detailContainer != null) {
            if (animated) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.haf_fade_out);
                animation.setAnimationListener(new HideAnimationListener(this, detailContainer));
                detailContainer.startAnimation(animation);
            } else {
                detailContainer.setVisibility(View.GONE);
            }
        }

        talnolorContext.getDrawerHandler().onStateChanged(mapScreen.allowsDismiss());

        this.animated = animated;
        TrackingManager.trackScreen(getActivity(), "map", new TrackingParam("type", "tripdetails"));
    }

    /**
     * Reverses showMap: removes the map child fragment, shows the detail container with a fade-in
     * and updates the drawer from allowsDismiss.
     */
    final void hideMap() {
        if (mapScreen != null) {
            removeChildFragment(mapScreen);
        }

        this.getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.haf_fade_in, R.anim.haf_fade_out)
                .remove(mapScreen)
                .commit();

        if (detailContainer != null) {
            detailContainer.setVisibility(View.VISIBLE);

            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.haf_fade_in);
            animation.setAnimationListener(new ShowAnimationListener(this));
            detailContainer.startAnimation(animation);
        }

        talnolorContext.getDrawerHandler().onStateChanged(allowsDismiss());

        this.animated = true;
    }

    /**
     * Pushes a map screen onto the fragment stack; with a section a new screen is created each
     * time and the stored mapScreen is left unchanged.
     */
    void showMapFor(@Nullable JourneySection section) {
        talnolorContext.getFragmentStackManager().pushFragmentAt(createMapScreen(section), this, 7);
    }

    /**
     * E.g. a journey with five legs gives five points: the departure, legs 1 to 3 and the arrival;
     * any other section gives just two.
     */
    private GeoPoint[] getMapPoints(@NonNull JourneySection section) {
        List<GeoPoint> points = new ArrayList<>();

        points.add(section.getDeparture().getLocation().toCoordinates());
        // Only a section that is a journey has stops; its first and last legs are the departure
        // and arrival added around them.
        if (section instanceof Journey2) {
            Journey2 journey = (Journey2) section;
            for (int i = 1; i < journey.getLegCount() - 1; i++) {
                points.add(journey.getLeg(i).getLocation().toCoordinates());
            }
        }
        points.add(section.getArrival().getLocation().toCoordinates());

        return points.toArray(new GeoPoint[points.size()]);
    }

    /**
     * A value of -1 means no time. Arrival times are preferred, then departure times. The day
     * always comes from the connection start, not from the leg.
     */
    private TalnolorDateTime getRequestTime(Leg leg) {
        int requestTime;

        if (leg.getArrivalTime() > -1) {
            requestTime = leg.getArrivalTime();
        } else if (leg.getDepartureTime() > -1) {
            requestTime = leg.getDepartureTime();
        } else {
            // With neither time set, the REQUEST_NOW_SETS_NOW_MODE setting, true by default, makes
            // the method return null; when it is off, the current time is used.
            if (AppConfig.getInstance().getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
                return null;
            } else {
                return new TalnolorDateTime();
            }
        }

        return new TalnolorDateTime(connection.getStart().getDaysSince1980(), requestTime);
    }

    final void showShareDialog() {
        ShareDialog dialog = new ShareDialog(getContext(), connection);
        dialog.show();
    }

    public void setConnectionChangeListener(ConnectionChangeListener listener) {
        this.connectionChangeListener = listener;
    }

    /**
     * Matches on the departure location ID and the departure leg's departure time. The first
     * match wins, and null is returned when there is none.
     */
    ConnectionSet findMatchingJourney(ConnectionSet section) {
        Leg leg = section.getDeparture();
        for (int j = 0; j < connection.getLegCount(); j++) {
            if (connection.getSection(j) instanceof ConnectionSet) {
                ConnectionSet journey = (ConnectionSet) connection.getSection(j);
                // Compares numeric location ids and departure minutes; a leg without a departure
                // time matches a journey whose departure time is equally unset.
                if (journey.getDeparture().getLocation().getIdNumber() == leg.getLocation().getIdNumber() &&
                        journey.getDeparture().getDepartureTime() == leg.getDepartureTime()) {
                    return journey;
                }
            }
        }
        return null;
    }

    /**
     * The checks run in order: an expired connection does nothing; background navigation already
     * running on this active connection opens the navigation map; otherwise a running manager asks
     * first through a stop dialog; a valid route runs a reload once the user has agreed; anything
     * else starts navigation directly.
     */
    void startNavigation(final BaseNavigationManager navigationManager, boolean showMap) {
        if (NavigationUtils.isNavigationExpired(connection)) {
            return;
        }
        if (isNavigationAllowed(navigationManager)) {
            talnolorContext.getFragmentStackManager().pushFragmentAt(new NavigateMapScreen(talnolorContext, this), this, 7);
        } else if (navigationManager.isStarted()) {
            NavigationUtils.showStopDialog(getContext(), true, new NavigationEventCallback(this, navigationManager, showMap));
        } else if (navigationManager.isRouteValid(connection, connectionRequest)) {
            PushApi.runIfUserHasAgreed(getContext(), new ReloadConnectionRunnable(this, navigationManager, showMap));
        } else {
            doStartNavigation(navigationManager, showMap);
        }
    }

    /**
     * Hands the connection and request to the manager, marks the navigate button active,
     * optionally opens the navigation map and tracks the start.
     */
    final void doStartNavigation(BaseNavigationManager navigationManager, boolean showMap) {
        navigationManager.setRoute(connection, connectionRequest, this);
        quickActions.setNavigateButtonState(true);
        if (showMap) {
            talnolorContext.getFragmentStackManager().pushFragmentAt(new NavigateMapScreen(talnolorContext, this), this, 7);
        }

        TrackingManager.trackEvent("navigation-started");
    }

    /*
        push subscription utility functions
    */
    final void addPushSubscription() {
        //do not push GIS connections without sections!
        boolean validationFlags = false;
        // validationFlags becomes true as soon as one section is not a GisElement; a connection
        // whose sections are all GIS elements stays false and is not registered.
        for (int i = 0; i < getConnection().getLegCount(); i++) {
            if (!(getConnection().getSection(i) instanceof GisElement)) {
                validationFlags = true;
            }
        }

        // Registration needs push flag 1, a connection request and a non-GIS section, and an
        // existing subscription under the ANYDAY checksum ends it early. Only a missing request
        // produces a toast; the other failed conditions return silently.
        if (AppConfig.getInstance().isPushEnabledForFlags(1)
                && connectionRequest != null && validationFlags) {
            if (PushSubscriptions.isSubscribed(getContext(), ConnectionChecksums.checksum(connection, ConnectionChecksumType.ANYDAY))) {
                return;
            }


            ConnectionOptions subscription = PushSubscriptionFactory.createConnectionSubscription(getContext(), getConnection(), connectionRequest, true);
            // A null subscription means its data is missing; the user sees the missing-data error
            // and nothing is registered.
            if (subscription == null) {
                PushNotificationUtils.showMissingDataError(getContext(), false);
                return;
            }

            PushItemsTask registerTask = new PushItemsTask(getContext(), HttpClientFactory.create(getContext()));

            // The task gets its own HTTP client and reports to the notification callback.
            registerTask.start(subscription, new NotificationMessageCallback(this));
        } else if (connectionRequest == null) {
            Toast.makeText(getContext(), "push not possible", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Labels go to pushItems and their string resource ids to pushIds, always in pairs, so
     * PushMenuClickListener can map a tapped position to its id. Example with no subscription,
     * flag 1 on, single options shown, flag two off and no reminder option: the menu lists the set
     * connection alert and individual alert settings entries.
     */
    final void showPushMenu() {
        MainConfig config = AppConfig.getInstance();

        Vector<String> pushItems = new Vector<>();
        Vector<Integer> pushIds = new Vector<>();

        String subscriptionId = PushSubscriptions.findIdByChecksum(getContext(), connection);
        // Without a subscription the menu offers to set one; with one it offers deletion and, when
        // messages are not hidden, a show-messages entry.
        if (subscriptionId == null) {
            if (config.isPushEnabledForFlags(1)) {
                pushItems.add(getContext().getResources().getString(R.string.haf_pushdialog_set_connection_alert));
                pushIds.add(R.string.haf_pushdialog_set_connection_alert);
            }

            if (config.isPushEnabledForFlags(1) && !config.isPushHideSingleOptions()) {
                pushItems.add(getContext().getResources().getString(R.string.haf_pushdialog_individual_alert_settings));
                pushIds.add(R.string.haf_pushdialog_individual_alert_settings);
            }

            if (config.isPushFlagTwoEnabled()) {
                pushItems.add(getContext().getResources().getString(R.string.haf_pushdialog_set_commuter_alert));
                pushIds.add(R.string.haf_pushdialog_set_commuter_alert);
            }
        } else {
            if (config.isPushEnabledForFlags(1)) {
                pushItems.add(getContext().getResources().getString(R.string.haf_pushdialog_delete_connection_alert));
                pushIds.add(R.string.haf_pushdialog_delete_connection_alert);
            }

            if (config.isPushEnabledForFlags(1) && !config.isPushHideSingleOptions()) {
                pushItems.add(getContext().getResources().getString(R.string.haf_pushdialog_individual_alert_settings));
                pushIds.add(R.string.haf_pushdialog_individual_alert_settings);
            }

            if (config.isPushFlagTwoEnabled()) {
                pushItems.add(getContext().getResources().getString(R.string.haf_pushdialog_set_commuter_alert));
                pushIds.add(R.string.haf_pushdialog_set_commuter_alert);
            }

            /*
                add showMessages for existing subscription
             */
            if (config.isPushEnabledForFlags(1) && !config.isPushHideSingleMessages()) {
                ConnectionOptions subscription = PushSubscriptions.loadSubscription(getContext(), subscriptionId);

                // The entry label ends with the subscription's transfer time in square brackets.
                pushItems.add(getContext().getResources().getString(R.string.haf_pushdialog_show_messages) + " [" + subscription.getTransferTime() + "]");
                pushIds.add(R.string.haf_pushdialog_show_messages);
            }
        }

        // The reminder entry toggles: delete when a reminder exists, set otherwise.
        if (config.isAnabOptDirectionOnly()) {
            final boolean hasReminder = ReminderStorage.getInstance(getContext()).hasReminder(connection);

            if (hasReminder) {
                pushItems.add(getContext().getResources().getString(R.string.haf_pushdialog_delete_reminders));
                pushIds.add(R.string.haf_pushdialog_delete_reminders);

            } else {
                pushItems.add(getContext().getResources().getString(R.string.haf_pushdialog_set_change_reminder));
                pushIds.add(R.string.haf_pushdialog_set_change_reminder);
            }
        }

        String[] itemsString = new String[pushItems.size()];
        pushItems.copyInto(itemsString);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // A choice goes to PushMenuClickListener with the id list, and dismissing the dialog goes
        // to PushDismissListener.
        builder.setTitle(R.string.haf_pushdialog_title)
                .setItems(itemsString, new PushMenuClickListener(this, pushIds))
                .setOnDismissListener(new PushDismissListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * When subscribing is disabled an explanatory dialog opens, an expired connection gets a
     * toast, and otherwise the reminder settings screen opens.
     */
    final void showReminderDialog() {
        if (subscriptionDisabled) {
            new AlertDialog.Builder(getContext()).setTitle(R.string.haf_pushdialog_set_reminder).setMessage(R.string.haf_connection_subscription_disabled).setPositiveButton(R.string.haf_ok, new ReminderDialogDismiss(this)).show();
        } else {
            if (isConnectionExpired(connection)) {
                Toast.makeText(getContext(), getString(R.string.haf_navigation_reminder_expiration_message), Toast.LENGTH_SHORT).show();
            } else {
                talnolorContext.getFragmentStackManager().pushFragmentAt(new ReminderSettingsScreen(talnolorContext, this, connection, connectionRequest), this, 7);
            }
        }
    }

    /**
     * Tracks the deletion, removes the stored reminder and posts a details update so the shown
     * state follows.
     */
    final void deleteReminder() {
        TrackingUtils.trackAlarm(4, AlertType.CONNECTION_REMINDER);

        ReminderStorage.getInstance(getContext()).deleteReminder(connection);
        updateDetails();
    }

    /**
     * Opens the settings of the subscription found by checksum and does nothing without one.
     */
    final void showPushSettings() {
        String id = PushSubscriptions.findIdByChecksum(getContext(), connection);
        if (id == null) {
            return;
        }

        PushSubscribeScreen screen = new PushSubscribeScreen(talnolorContext, PushSubscriptions.loadSubscription(getContext(), id), false, this, new ShowPushAlertRunnable(this));
        talnolorContext.getFragmentStackManager().pushFragmentAt(screen, this, 7);
    }

    /**
     * Opens the messages received for this connection's subscription. Does nothing without one.
     */
    final void showMessages() {
        String id = PushSubscriptions.findIdByChecksum(getContext(), connection);
        if (id == null) {
            return;
        }
        talnolorContext.getFragmentStackManager().pushFragmentAt(new PushMessagesScreen(talnolorContext, this, id), this, 7);
    }

    /**
     * The same guards as showReminderDialog come first. Then an existing subscription is loaded or
     * a new one created, with the missing-data error when creation fails; either gets
     * subscriptionText, possibly null, as its realtime mode before the subscribe screen opens.
     */
    final void showPushSubscribeScreen() {
        if (subscriptionDisabled) {
            new AlertDialog.Builder(getContext()).setTitle(R.string.haf_pushdialog_set_connection_alert).setMessage(R.string.haf_connection_subscription_disabled).setPositiveButton(R.string.haf_ok, new InfoDialogDismiss(this)).show();
        } else {
            if (isConnectionExpired(connection)) {
                Toast.makeText(getContext(), getString(R.string.haf_navigation_reminder_expiration_message), Toast.LENGTH_SHORT).show();
            } else {
                String id = PushSubscriptions.findIdByChecksum(getContext(), connection);
                ConnectionOptions subscription;
                boolean newSubscription;

                if (id == null) {
                    subscription = PushSubscriptionFactory.createConnectionSubscription(getContext(), connection, connectionRequest, true);
                    if (subscription == null) {
                        PushNotificationUtils.showMissingDataError(getContext(), false);
                        return;
                    }
                    newSubscription = true;
                } else {
                    subscription = PushSubscriptions.loadSubscription(getContext(), id);
                    newSubscription = false;
                }

                subscription.setRealtimeMode(subscriptionText);

                PushSubscribeScreen screen = new PushSubscribeScreen(talnolorContext, subscription, newSubscription, this, new ShowPushAlertRunnable(this));
                talnolorContext.getFragmentStackManager().pushFragmentAt(screen, this, 7);
            }
        }
    }

    /**
     * The same guards as the other entry points; registration runs only once
     * PushApi.runIfUserHasAgreed lets it.
     */
    final void showRegisterPush() {
        if (subscriptionDisabled) {
            new AlertDialog.Builder(getContext()).setTitle(R.string.haf_pushdialog_set_connection_alert).setMessage(R.string.haf_connection_subscription_disabled).setPositiveButton(R.string.haf_ok, new AlertDialogDismiss(this)).show();
        } else {
            if (isConnectionExpired(connection)) {
                Toast.makeText(getContext(), getString(R.string.haf_navigation_reminder_expiration_message), Toast.LENGTH_SHORT).show();
            } else {
                PushApi.runIfUserHasAgreed(getContext(), new RegisterPushRunnable(this));
            }
        }
    }

    /**
     * With a subscription text the user confirms the listed sections first; without one the
     * subscription syncs directly.
     */
    final void confirmSubscription() {
        if (subscriptionText != null) {
            AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(R.string.haf_pushdialog_set_connection_alert).setMessage(TextFormatter.getSubscriptionText(getContext(), subscriptionText)).setPositiveButton(R.string.haf_ok, new ConfirmSubscriptionOkListener(this)).setNegativeButton(R.string.haf_cancel, new ConfirmDialogDismiss(this)).create();
            dialog.show();
        } else {
            syncPushSubscription();
        }
    }

    /**
     * Like confirmSubscription, but the disabled state is checked first and the interval screen
     * follows instead of a direct sync.
     */
    final void showSubscriptionDialog() {
        if (subscriptionDisabled) {
            new AlertDialog.Builder(getContext()).setTitle(R.string.haf_pushdialog_set_connection_alert).setMessage(R.string.haf_connection_subscription_disabled).setPositiveButton(R.string.haf_ok, new SettingsDialogDismiss(this)).show();
        } else {
            if (subscriptionText != null) {
                AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(R.string.haf_pushdialog_set_connection_alert).setMessage(TextFormatter.getSubscriptionText(getContext(), subscriptionText)).setPositiveButton(R.string.haf_ok, new IntervalSubscriptionOkListener(this)).setNegativeButton(R.string.haf_cancel, new ChooserDialogDismiss(this)).create();
                dialog.show();
            } else {
                showPushIntervalScreen();
            }
        }
    }

    /**
     * The client is created first so the progress dialog's cancel listener can hold it; when the
     * subscription cannot be built, the missing-data error shows and no task starts.
     */
    final void syncPushSubscription() {
        final HttpClient client = HttpClientFactory.create(getContext());

        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setOnCancelListener(new ProgressCancelListener(this, client));

        ConnectionOptions subscription = PushSubscriptionFactory.createConnectionSubscription(getContext(), connection, connectionRequest, true);
        if (subscription == null) {
            PushNotificationUtils.showMissingDataError(getContext(), false);
            return;
        }

        PushItemsTask executeTask = new PushItemsTask(getContext(), client);

        executeTask.start(subscription, new ProgressCallback(this, progressDialog, subscription));
    }

    /**
     * Does nothing without a subscription for this connection; otherwise a sync task removes it,
     * and the progress dialog's cancel listener is given the client.
     */
    final void deletePushSubscription() {
        String id = PushSubscriptions.findIdByChecksum(getContext(), connection);
        if (id == null) {
            return;
        }

        HttpClient client = HttpClientFactory.create(getContext());
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setOnCancelListener(new NavigationCancelListener(this, client));

        SyncTaskFactory.create(getContext(), client).startRemove(id, new DeleteConnectionCallback(this, progressDialog));
    }

    /**
     * Unlike the other entry points, this uses createSubscription with false rather than
     * createConnectionSubscription with true, and the interval screen receives a ReloadRunnable.
     */
    final void showPushIntervalScreen() {
        final ConnectionOptions subscription = PushSubscriptionFactory.createSubscription(getContext(), connection, connectionRequest, false);
        if (subscription == null) {
            PushNotificationUtils.showMissingDataError(getContext(), false);
            return;
        }

        PushIntervalScreen screen = new PushIntervalScreen(talnolorContext, subscription, true, this, new ReloadRunnable(this));

        talnolorContext.getFragmentStackManager().pushFragmentAt(screen, this, 7);
    }

}
