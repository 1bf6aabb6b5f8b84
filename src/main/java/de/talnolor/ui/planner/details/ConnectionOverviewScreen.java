/*
 * Runs the connection overview of the trip planner. It takes a connection request and runs it
 * either as one search task or, when grouping is configured, as a group search whose per-group
 * tasks are swapped in by searchConnections. A ConnectionRequestListener registered on whichever
 * task is current receives the results. The list adapter, message lists, matrix view, scroll
 * buttons and push buttons are then updated from the shared fields searchResult, connection,
 * connectionRequest and groupRequest, which the helper listeners and runnables built with this
 * screen also read. Views are inflated once and reused, so flags set before inflation are applied
 * in onCreateView. applyPendingStyle starts a refresh timer that markPaused cancels, so calls to
 * the two come in pairs.
 */
package de.talnolor.ui.planner.details;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.Space;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.app.ConnectionMode;
import de.talnolor.app.GroupingMode;
import de.talnolor.app.MainConfig;
import de.talnolor.app.DialogButton;
import de.talnolor.app.config.messages.MessageMapping;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.offline.OfflineConnectionList;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JourneySection;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.favorites.FavoriteManager;
import de.talnolor.data.favorites.RelationFavorite;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.connection.ConnectionAction;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestFactory;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.data.request.connection.SwitchingConnectionRequestManager;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfigurations;
import de.talnolor.data.request.remote.RemoteRequestService;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.sot.SotView;
import de.talnolor.maps.hint.AbstractMapLayer;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.notification.push.PushSubscriptionFactory;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.notification.d.PushItemsTask;
import de.talnolor.notification.d.PushRegisterTask;
import de.talnolor.notification.d.SyncTaskFactory;
import de.talnolor.reviews.SmartReviewManager;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.ui.adapter.BaseDataAdapter;
import de.talnolor.ui.adapter.ConnectionAdapter;
import de.talnolor.ui.adapter.ConnectionGroupManager;
import de.talnolor.ui.adapter.DataListAdapter;
import de.talnolor.ui.adapter.DetailListAdapter;
import de.talnolor.ui.adapter.JourneyMessageAdapter;
import de.talnolor.ui.listener.ItemClickListener;
import de.talnolor.ui.notification.push.PushIntervalScreen;
import de.talnolor.ui.planner.matrix.MatrixCell;
import de.talnolor.ui.planner.matrix.MatrixColumn;
import de.talnolor.ui.planner.matrix.MatrixView;
import de.talnolor.ui.planner.options.ConnectionGroupAdapter;
import de.talnolor.ui.view.ConnectionGroupToggleLayout;
import de.talnolor.ui.view.ConnectionHintView;
import de.talnolor.ui.view.ConnectionOverviewHeaderView;
import de.talnolor.ui.view.ConnectionSortAdapter;
import de.talnolor.ui.view.ConnectionSortOptionsLayout;
import de.talnolor.ui.view.ConnectionView;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.DividerItemDecoration;
import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.ui.view.PenaltyEditor;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ErrorMessages;
import de.talnolor.utils.PriceFormatter;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.PushNotificationUtils;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TrackingUtils;
import de.talnolor.utils.ViewUtils;
import de.talnolor.utils.livedata.ValueLiveData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;

/**
 * Screen showing the connections found for a connection request.
 */
public class ConnectionOverviewScreen extends TalnolorFragment implements RequestParamsListener, PlannerViewModel, ConnectionListener<ConnectionRequest>, ConnectionChangeListener {
    /**
     * Read once per instance from the app config; updateSelectedGroupName shows the group label
     * only when this is true.
     */
    private final boolean showSelectedGroupName = AppConfig2.getInstance3().getBoolean("OVERVIEW_SHOW_SELECTED_GROUP_NAME", false);
    View searchOfflineButton;
    private TextView offlineText;
    private View connectionListHeader;
    private KeyValueStore preferences;
    /**
     * Bound to listAdapter in onCreateView; null until then, which is why several methods check it
     * before announcing.
     */
    CustomListView connectionList;
    /**
     * Current request; setConnection and reloadConnection store it, and prepareConnectionView and
     * updateMatrixData dereference it, so it must be set before those run.
     */
    ConnectionRequest connection = null;
    /**
     * Result of the running search; searchConnections clears it when switching groups, and the
     * update methods treat null as no result yet.
     */
    ConnectionSet2 searchResult;
    /**
     * Set by startSearch; while true the first/last and P2W buttons stay hidden and
     * handleMapScreen ignores the map unless groups are expandable.
     */
    boolean directSearch = false;
    /**
     * When true, applyPendingStyle starts a search the next time the screen is styled.
     */
    boolean searchPending;
    /**
     * Together with scrollToEarliest, chooses how updateMatrixData scrolls the matrix;
     * onMatrixRefreshed clears both after one refresh.
     */
    boolean scrollToLatest;
    /** Number of scroll results received, counted by ConnectionRequestListener. */
    int scrollCount;
    boolean scrollToEarliest;
    /**
     * Connection last drawn on the map; handleMapScreen draws it again on a new map screen.
     */
    Connection2 mapConnection;
    boolean penaltyEditorEnabled;
    boolean commuterEnabled;
    /**
     * Remembers a call to hideIntervalSetup made before inflation so that onCreateView can repeat
     * it on the fresh button.
     */
    private boolean intervalSetupHidden = false;
    /**
     * Kept so that setHeaderHidden works before and after the header view exists.
     */
    private boolean headerHidden;
    /**
     * Exposed through getHeaderLoading; updateSubscriptionView sets it to false in commuter mode
     * and to commuterEnabled otherwise.
     */
    private final android.arch.lifecycle.MutableLiveData<Boolean> headerLoading = new ValueLiveData<>(false);
    final android.arch.lifecycle.MutableLiveData<Boolean> footerLoading = new ValueLiveData<>(false);
    CustomListView upperMessageList;
    boolean matrixEnabled;
    /**
     * Non-null only for the commuter alarm screen; it forces ungrouped results, makes list items
     * selectable and hides the scroll buttons.
     */
    ConnectionOptions commuterAlarm;
    TalnolorFragment parentScreen;
    ConnectionGroupConfigurations groupConfigurations;
    /**
     * Fixed in the constructor; decides the adapter type, the list layout and whether searches go
     * through groupRequest.
     */
    final GroupingMode groupingMode;
    /**
     * Last value given to setPendingSearch, which applyPendingStyle passes again after starting a
     * pending search.
     */
    boolean pendingSearchFlag = false;
    int pendingIndex = 0;

    private AbstractMapLayer mapOverlay;
    ConnectionOverviewHeaderView overviewHeader;
    ProgressBar loadingProgress;
    DataListAdapter listAdapter;
    BaseDataAdapter<ConnectionSet2> upperMessageAdapter;
    BaseDataAdapter<ConnectionSet2> lowerMessageAdapter;
    ConnectionGroupManager tabbedAdapter;
    ConnectionSortAdapter sortAdapter;
    /**
     * Created in applyPendingStyle and cancelled and nulled in markPaused.
     */
    private Timer refreshTimer;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Task whose results are shown: the single search task, or the group search picked by
     * searchConnections; getSearchRequest casts it when possible.
     */
    ConnectionTask connectionRequest;
    /**
     * Present only after startGroupRequest; searchConnections asks it for a group's own search
     * task.
     */
    de.talnolor.data.request.connection.groups.ConnectionGroupManager groupRequest;
    /**
     * One listener at a time; it is moved from task to task so that only the current task reports
     * to this screen.
     */
    private ConnectionRequestListener requestListener;
    TextView noteText;
    ViewGroup sotLegendList;
    View sotHintLayout;
    SotView sotHint;
    ViewGroup rootView;
    private TextView selectedGroupText;
    OptionDescriptionView optionsDescription;
    Button earlierButton;
    Button nowButton;
    Button laterButton;
    private Button firstButton;
    private Button lastButton;
    ConnectionHintView connectionHintView;
    PlannerMenu plannerMenu;
    MatrixView matrixView;
    Button pushMessagesButton;
    Button pushPauseButton;
    Button pushResumeButton;
    Button pushModifyButton;
    private Switch pushPauseSwitch;
    Button pushIntervalButton;
    View downloadP2wButton;
    View downloadP2wView;
    PenaltyEditor penaltyEditor;

    /**
     * The cast throws a ClassCastException if the request is not a ConnectionRequest; the same
     * holds for onRequestChanged.
     */
    @Override
    public void onRequestLoaded(RequestParams request) {
        reloadConnection((ConnectionRequest) request);
    }

    @Override
    public void onRequestChanged(RequestParams request) {
        setConnection((ConnectionRequest) request);
    }

    /**
     * Creates this screen.
     *
     * @param context         context
     * @param parent          controlling{@linkplain TalnolorFragment screen}
     * @param commuterOptions options for the commuter alarm screen, null if this is not for the commuter alarm.
     */
    public ConnectionOverviewScreen(AppHost context, TalnolorFragment parent, ConnectionOptions commuterOptions) {
        // In commuter mode grouping is always off, whatever the config says.
        super(context);
        parentScreen = parent;
        commuterAlarm = commuterOptions;
        if (commuterAlarm != null) {
            groupingMode = GroupingMode.UNGROUPED;
        } else {
            groupingMode = AppConfig2.getInstance3().getConnectionGroupMode();
        }
        preferences = StorageManager.open("ConnectionOverview");
        matrixEnabled = AppConfig2.getInstance3().getBoolean("MATRIX", false);
        commuterEnabled = AppConfig2.getInstance3().isPushShowIntervalButtonInOverview();
        penaltyEditorEnabled = AppConfig2.getInstance3().getBoolean("PERL_PENALTY_EDITOR_ENABLED", false);

        plannerMenu = new PlannerMenu(this);
        setActionListener(plannerMenu);

        setTitle(getContext().getString(R.string.haf_title_conn_overview));
        // The tab manager exists only in tabbed mode; initGroupViews and searchConnections rely on
        // it there.
        if (groupingMode == GroupingMode.TABBED_GROUPS) {
            tabbedAdapter = new ConnectionGroupManager(getContext());
        }

        // Expandable groups need the group adapter; all other modes use the plain adapter, and a
        // sort adapter is added only for tabbed groups with more than one configured sort mode and
        // the sort buttons enabled.
        if (groupingMode == GroupingMode.EXPANDABLE_GROUPS) {
            listAdapter = new ConnectionGroupAdapter(talnolorContext, null);
        } else {
            listAdapter = new ConnectionAdapter(getContext(), null, commuterAlarm != null);
            if (groupingMode == GroupingMode.TABBED_GROUPS && MainConfig.getInstance2().getConnectionSortModes().length > 1 && AppConfig2.getInstance3().getBoolean("OVERVIEW_SHOW_SORT_BUTTONS", false)) {
                sortAdapter = new ConnectionSortAdapter(getContext());
            }
        }
        // With tagged messages both header and footer adapters come from the message mapping;
        // otherwise only the upper adapter exists and lowerMessageAdapter stays null, which is why
        // onCreateView binds the lower list only when tags are used.
        if (AppConfig2.getInstance3().isUseTagsOnMessages()) {
            MessageMapping mapping = MessageMapping.getInstance(getContext());
            upperMessageAdapter = new DetailListAdapter<>(getContext(), mapping.getContainer("ConnectionOverviewHeader"), null);
            lowerMessageAdapter = new DetailListAdapter<>(getContext(), mapping.getContainer("ConnectionOverviewFooter"), null);
        } else {
            upperMessageAdapter = new JourneyMessageAdapter<>(getContext(), null);
        }
        // Items can be selected only in commuter mode.
        listAdapter.setSelectable(commuterAlarm != null);
    }

    /*
     * UI
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The existing hierarchy is kept across calls; the else branch detaches it from its old
        // parent, because Android refuses to add a view that already has a parent.
        if (rootView == null) { // inflate the view hierarchy only once
            rootView = (ViewGroup) inflater.inflate(R.layout.haf_screen_connection_overview, container, false);
            swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
            if (swipeRefresh != null) {
                swipeRefresh.setOnRefreshListener(new RefreshListener2(this));
                ViewUtils.setAccentColors(swipeRefresh);
            }
            ViewStub listStub = rootView.findViewById(R.id.stub_item_content);
            if (listStub != null) {
                // The stub receives the grouped list layout for expandable groups; it must be
                // inflated before list_connection can be found below.
                if (groupingMode == GroupingMode.EXPANDABLE_GROUPS) {
                    listStub.setLayoutResource(R.layout.haf_view_connection_overview_grouped_list);
                } else {
                    listStub.setLayoutResource(R.layout.haf_view_connection_overview_list);
                }
                listStub.inflate();
            }
            // With the default true, only the single button layout goes below the list; when
            // false, the below variant is used and a second set is inflated above the list.
            boolean scrollButtonsOnlyBelowList = AppConfig2.getInstance3().getBoolean(
                    "OVERVIEW_SCROLLBUTTONS_ONLY_BELOW_LIST", true);
            ViewStub buttonsBelow = rootView.findViewById(R.id.buttons_scrolling_below);
            if (buttonsBelow != null) {
                buttonsBelow.setLayoutResource(scrollButtonsOnlyBelowList ? R.layout.haf_view_connection_scroll_buttons
                        : R.layout.haf_view_connection_scroll_buttons_below);
                buttonsBelow.inflate();
            }
            ViewStub buttonsAbove = rootView.findViewById(R.id.buttons_scrolling_above);
            if (buttonsAbove != null && !scrollButtonsOnlyBelowList) {
                buttonsAbove.setLayoutResource(R.layout.haf_view_connection_scroll_buttons_above);
                buttonsAbove.inflate();
            }
            earlierButton = rootView.findViewById(R.id.button_earlier);
            nowButton = rootView.findViewById(R.id.button_now);
            laterButton = rootView.findViewById(R.id.button_later);
            firstButton = rootView.findViewById(R.id.button_first);
            lastButton = rootView.findViewById(R.id.button_last);
            pushMessagesButton = rootView.findViewById(R.id.button_push_ov_messages);
            pushPauseButton = rootView.findViewById(R.id.button_push_ov_pausetoday);
            pushResumeButton = rootView.findViewById(R.id.button_push_ov_resumetoday);
            pushModifyButton = rootView.findViewById(R.id.button_push_ov_modify);
            pushPauseSwitch = rootView.findViewById(R.id.switch_push_pause_today);
            pushIntervalButton = rootView.findViewById(R.id.button_push_interval_setup);
            // Repeats a hide requested before inflation, since the button found here is a new
            // view.
            if (intervalSetupHidden) {
                hideIntervalSetup();
            }
            downloadP2wButton = rootView.findViewById(R.id.button_download_p2w);
            downloadP2wView = rootView.findViewById(R.id.button_update_p2w);
            searchOfflineButton = rootView.findViewById(R.id.button_search_offline);
            offlineText = rootView.findViewById(R.id.text_offline);
            loadingProgress = rootView.findViewById(R.id.progress_planner_loading);
            noteText = rootView.findViewById(R.id.text_note);
            sotLegendList = rootView.findViewById(R.id.sot_legend_list);
            optionsDescription = rootView.findViewById(R.id.options_description);

            ViewStub penaltyEditorStub = rootView.findViewById(R.id.signet_penalty_editor);
            // The editor is built only when the config enables it and the layout has the stub;
            // otherwise penaltyEditor stays null.
            if (penaltyEditorEnabled && penaltyEditorStub != null) {
                penaltyEditorStub.setLayoutResource(R.layout.haf_signet_penalty_editor);
                penaltyEditorStub.inflate();
                penaltyEditor = new PenaltyEditor(rootView, listAdapter);
            }

            // matrixView is looked up only when the matrix is enabled, so it stays null otherwise
            // and every matrix method checks for null.
            if (matrixEnabled) {
                matrixView = rootView.findViewById(R.id.matrix);
            }
            if (matrixView != null) {
                matrixView.setLoading(true);
                // Visibility follows the stored preference; the host fragment can scroll only
                // while the matrix is shown, and the menu item is set to match.
                if (isMatrixVisible()) {
                    matrixView.setVisibility(View.VISIBLE);
                    if (getHostFragment() instanceof CombinedResultFragment) {
                        ((CombinedResultFragment) getHostFragment()).setScrollEnabled(true);
                    }
                }
                plannerMenu.updateMatrixItem(matrixView.getVisibility() == View.VISIBLE);
            }

            connectionList = rootView.findViewById(R.id.list_connection);
            // Expandable groups handle their own clicks, so clicks on list rows are turned off.
            if (groupingMode == GroupingMode.EXPANDABLE_GROUPS) {
                connectionList.setClicksDisabled(true);
            }
            connectionList.setAdapter(listAdapter);
            connectionHintView = rootView.findViewById(R.id.connection_hint_view);

            upperMessageList = rootView.findViewById(R.id.rt_upper_message_list);
            if (upperMessageList != null) {
                upperMessageList.setAdapter(upperMessageAdapter);
                upperMessageList.setOnItemClickListener(new ItemClickListener(getContext()));
            }
            CustomListView lowerMessageList = rootView.findViewById(R.id.rt_lower_message_list);
            if (lowerMessageList != null && AppConfig2.getInstance3().isUseTagsOnMessages()) {
                lowerMessageList.setAdapter(lowerMessageAdapter);
                lowerMessageList.setOnItemClickListener(new ItemClickListener(getContext()));
            }
            connectionListHeader = rootView.findViewById(R.id.layout_connection_list_header);
            if (headerHidden) {
                connectionListHeader.setVisibility(View.GONE);
            }
            overviewHeader = rootView.findViewById(R.id.connection_overview_summary_header);
            sotHintLayout = rootView.findViewById(R.id.sot_hint_layout);
            sotHint = new SotView(talnolorContext, sotHintLayout);
            // A result that arrived before inflation is shown in the new hint view right away.
            if (searchResult != null) {
                sotHint.setSot(searchResult);
            }

            ConnectionSortOptionsLayout sortOptionsLayout = rootView.findViewById(R.id.connection_sort_options_layout);
            // Without a sort adapter the sort options stay hidden.
            if (sortAdapter != null) {
                sortOptionsLayout.setAdapter(sortAdapter);
            } else {
                sortOptionsLayout.setVisibility(View.GONE);
            }

            initGroupViews();
            setupClickListeners();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    private void initGroupViews() {
        View topGroupToggleDivider = rootView.findViewById(R.id.divider_top_group_toggle);
        ConnectionGroupToggleLayout groupToggleView = rootView.findViewById(R.id.connection_group_toggle_layout);
        RecyclerView overflowListView = rootView.findViewById(R.id.connection_group_list_layout);
        Space clusterSpace = rootView.findViewById(R.id.cluster_space);
        // Leaves the views as they are when the layout has no toggle view, or has no overflow list
        // although the tab manager offers an overflow adapter.
        if (groupToggleView == null || (overflowListView == null && tabbedAdapter.getOverflowAdapter() != null)) {
            // the layout lacks the views needed for the group toggle
            return;
        }
        // Only tabbed groups outside commuter mode get the toggle; every other mode hides the
        // toggle, its divider and the overflow list.
        if (groupingMode == GroupingMode.TABBED_GROUPS && commuterAlarm == null) {
            if (overflowListView != null) {
                overflowListView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.haf_divider));
            }
            selectedGroupText = rootView.findViewById(R.id.text_selected_connection_group);
            updateSelectedGroupName();
            ViewUtils.setVisibleOrGone(clusterSpace, true);
            // group toggle
            groupToggleView.setAdapter(tabbedAdapter.getGroupAdapter());
            tabbedAdapter.setGroupListener(new ClusterClickListener(this));
            // The overflow list and its dark overlay are wired only when the tab manager offers
            // overflow groups; the overlay click and the toggle callback share these views.
            if (tabbedAdapter.getOverflowAdapter() != null) {
                View overlay = rootView.findViewById(R.id.opts_blackbg);
                overlay.setOnClickListener(new HelpClickListener(this));
                overflowListView.setAdapter(tabbedAdapter.getOverflowAdapter());
                tabbedAdapter.setToggleListener(new TileVisibilityCallback(this, overlay, overflowListView));
            }
        } else {
            groupToggleView.setVisibility(View.GONE);
            ViewUtils.setVisibleOrGone(topGroupToggleDivider, false);
            ViewUtils.setVisibleOrGone(overflowListView, false);
        }
    }

    /**
     * Stores the flag so that onCreateView applies it if the header does not exist yet.
     */
    public void setHeaderHidden(boolean headerHidden) {
        this.headerHidden = headerHidden;
        if (connectionListHeader != null) {
            connectionListHeader.setVisibility(headerHidden ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Any search method other than OFFLINE counts as online, including HYBRID.
     */
    final boolean isOnline() {
        return AppConfig2.getInstance3().getSearchMethod() != ConnectionMode.OFFLINE;
    }

    /*
     * lifecycle
     */

    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();
        // The tracked screen name depends on whether this is the commuter alarm overview.
        TrackingManager.trackScreen(getActivity(), commuterAlarm == null ? "tripplanner-overview" : "commuteralarm-trip-overview");
        SmartReviewManager.getInstance(getContext()).logEvent(2);
        if (connectionRequest != null) {
            connectionList.announceForAccessibility(getContext().getString(R.string.haf_descr_conn_loading));
        }
        showLoading(true);
        // A search asked for while the screen was not active runs now with the stored directSearch
        // flag, and the pending flag is posted again to the progress display.
        if (searchPending) {
            startSearch(directSearch, ConnectionAction.SEARCH);
            setPendingSearch(pendingSearchFlag);
        }
        // runs every 10 seconds
        refreshTimer = new Timer();
        // The first run happens at once (delay 0), then every 10000 ms until markPaused cancels
        // the timer.
        refreshTimer.schedule(new RefreshTimerTask(this), 0, 10000);
        // Brings the matrix in line with the stored preference: shown while the preference says
        // hidden, or hidden while it says shown, leads to one toggle.
        if (matrixView != null
                && (matrixView.getVisibility() == View.VISIBLE && !isMatrixVisible()
                || matrixView.getVisibility() != View.VISIBLE && isMatrixVisible())) {
            toggleMatrix();
        }
    }

    @Override
    public boolean handleMapScreen(BasicMapScreen screen) {
        // && binds tighter than ||, so this holds for expandable groups, or when no direct search
        // is running and a result exists; true is returned only when an overlay was drawn and
        // zoomed to.
        if (groupingMode == GroupingMode.EXPANDABLE_GROUPS || !directSearch && searchResult != null) {
            if (mapConnection != null) {
                updateMapConnection(mapConnection, screen);
            }
            if (mapOverlay != null) {
                screen.zoomToOverlayItem(mapOverlay, true);
            }
            return mapOverlay != null;
        }
        return false;
    }

    private void updateMapConnection(Connection2 connection, BasicMapScreen screen) {
        // Does nothing, not even storing the connection, while ContextUtils.trackingFlag is false.
        if (!ContextUtils.trackingFlag) {
            return;
        }
        mapConnection = connection;
        // The previous overlay is removed first so that only one journey is drawn at a time.
        if (mapOverlay != null) {
            screen.removeOverlayItemFromMap(mapOverlay);
        }
        mapOverlay = screen.addJourney(connection);
    }

    @Override
    public void onMapScreenChanged(BasicMapScreen screen) {
        // The overlay belongs to the old map screen, so it is taken off there before the screen
        // changes.
        if (mapOverlay != null) {
            screen.removeOverlayItemFromMap(mapOverlay);
        }
        super.onMapScreenChanged(screen);
    }

    @Override
    public void markPaused() {
        super.markPaused();
        refreshTimer.cancel();
        refreshTimer = null;
    }

    /**
     * Does nothing before the view exists; the update itself runs on the main thread through
     * ViewUpdater.
     */
    void showLoading(final boolean loading) {
        if (rootView == null) {
            return;
        }
        postOnMainThread(new ViewUpdater(this, loading));
    }

    final void updateNavButtons() {
        // Paging to the first or last connections makes sense only for a normal, non-grouped
        // result with the feature enabled.
        boolean navigationAvailable = !directSearch && searchResult != null
                && AppConfig2.getInstance3().isFirstAndLastJourney()
                && groupingMode != GroupingMode.EXPANDABLE_GROUPS;
        // The first button shows only when the result has no earlier page, and the last button
        // only when it has no later page; a result with both still has neither button.
        ViewUtils.setVisibleOrGone(firstButton, navigationAvailable && searchResult.getPrevious() == null);
        ViewUtils.setVisibleOrGone(lastButton, navigationAvailable && searchResult.getNext() == null);
    }

    final void updateSubscriptionView() {
        // In commuter mode the interval text replaces the earlier/later/first/last buttons, and
        // pausing is offered either as buttons or as a switch, depending on config.
        if (commuterAlarm != null) {
            TextView ca_interval_textview = rootView.findViewById(R.id.text_intervall);
            ca_interval_textview.setVisibility(View.VISIBLE);
            ca_interval_textview.setText(PushNotificationUtils.getPushDescription(getContext(), commuterAlarm));
            if (earlierButton != null) {
                earlierButton.setVisibility(View.GONE);
            }
            if (laterButton != null) {
                laterButton.setVisibility(View.GONE);
            }
            if (firstButton != null) {
                firstButton.setVisibility(View.GONE);
            }
            if (lastButton != null) {
                lastButton.setVisibility(View.GONE);
            }
            if (AppConfig2.getInstance3().isPushIntervalOverviewShowButtons()) {
                pushPauseSwitch.setVisibility(View.GONE);
                rootView.findViewById(R.id.list_push_ov_buttons).setVisibility(View.VISIBLE);
                // When isComplete is true the resume button is shown in place of pause; in switch
                // mode the same value sets the switch.
                if (commuterAlarm.isComplete()) {
                    rootView.findViewById(R.id.button_push_ov_pausetoday).setVisibility(View.GONE);
                    rootView.findViewById(R.id.button_push_ov_resumetoday).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.button_push_ov_pausetoday).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.button_push_ov_resumetoday).setVisibility(View.GONE);
                }
            } else {
                rootView.findViewById(R.id.list_push_ov_buttons).setVisibility(View.GONE);
                pushPauseSwitch.setVisibility(View.VISIBLE);
                pushPauseSwitch.setChecked(commuterAlarm.isComplete());
            }
            if (pushIntervalButton != null) {
                pushIntervalButton.setVisibility(View.GONE);
            }
            // The commuter screen never shows the header loading state; otherwise it follows
            // commuterEnabled.
            headerLoading.setValue(false);
        } else {
            pushPauseSwitch.setVisibility(View.GONE);
            rootView.findViewById(R.id.list_push_ov_buttons).setVisibility(View.GONE);
            if (pushIntervalButton != null && commuterEnabled) {
                pushIntervalButton.setVisibility(View.VISIBLE);
            }
            headerLoading.setValue(commuterEnabled);
        }
    }

    final void updateOfflineText() {
        if (offlineText == null) {
            return;
        }
        // The hint shows only in HYBRID mode when the result came from offline data; for a null
        // result instanceof is already false.
        boolean offline = AppConfig2.getInstance3().getSearchMethod() == ConnectionMode.HYBRID && searchResult != null
                && searchResult instanceof OfflineConnectionList;
        offlineText.setVisibility(offline ? View.VISIBLE : View.GONE);
        if (offline) {
            offlineText.setText(TextFormatter.getOfflineHint(getContext(), searchResult.getStartTime()));
        }
    }

    final void updateP2wButtons() {
        // P2W options need online data, a configured query and a plain search; the download button
        // shows when no secondary data is available, the update view when secondary data is
        // active.
        boolean hasP2w = !AppConfig2.getInstance3().isOfflineDataUsed()
                && AppConfig2.getInstance3().hasQueryP2w() && connection != null && connection.isPlainSearch();
        if (downloadP2wButton != null) {
            downloadP2wButton.setVisibility(hasP2w && !directSearch && getSearchRequest() != null && !getSearchRequest().isSecondaryAvailable() ? View.VISIBLE : View.GONE);
        }
        if (downloadP2wView != null) {
            downloadP2wView.setVisibility(hasP2w && !directSearch && getSearchRequest() != null && getSearchRequest().isSecondaryActive() ? View.VISIBLE : View.GONE);
        }
    }

    final boolean isMatrixVisible() {
        // A missing key gives null, which "1".equals turns into false, so the matrix starts hidden
        // until the preference is saved.
        return matrixEnabled && "1".equals(preferences.get("matrixVisbility"));
    }

    final void saveMatrixVisibility() {
        if (matrixView != null) {
            // Stores "1" when the matrix is visible and "0" otherwise; isMatrixVisible reads the
            // same key back.
            preferences.putString2("matrixVisbility", matrixView.getVisibility() == View.VISIBLE ? "1" : "0");
        }
    }

    /*
     * LOGIC
     */

    public void setConnection(ConnectionRequest connection) {
        this.connection = connection;
        // Grouped modes search through the group manager and return before any single task is
        // created or started.
        if (groupingMode != GroupingMode.UNGROUPED) {
            prepareConnectionView();
            startGroupRequest();
            return;
        }
        ensureTask(connection);
        // First tries the primary data; when that reports DEVICE_OFFLINE, switches to the
        // secondary data and shows the fallback toast when that switch returns an info whose
        // isNone is true.
        if (getSearchRequest() != null && getSearchRequest().switchTo(false).getCode() == RequestErrorCode.DEVICE_OFFLINE) {
            if (getSearchRequest().switchTo(true).isNone()) {
                String string = getContext().getResources().getString(R.string.haf_offline_fallback_hint);
                ViewUtils.showToast(talnolorContext.getContext(), string, false);
            }
        }
        prepareConnectionView();
        if (connectionRequest != null) {
            connectionRequest.start();
        }
    }

    private void prepareConnectionView() {
        // Only a request with no checksum and a period of 0 is added to the favorites history.
        if (connection.getChecksum() == null && connection.getPeriod() == 0) {
            Favorites.addConnection(connection);
        }
        if (connectionList != null) {
            connectionList.announceForAccessibility(getContext().getString(R.string.haf_descr_conn_loading));
        }
        // A SOT request with a VN parameter and no checksum gets the alternatives title; the title
        // updaters run on the main thread.
        if (connection.isSotRequest() && connection.getVnParameter() != null && connection.getChecksum() == null) {
            setTitle(getContext().getString(R.string.haf_sot_alternatives_head));
            ContextUtils.runOnMainThread(new AlternativesTitleUpdater(this));
        } else {
            setTitle(getContext().getString(R.string.haf_title_conn_overview));
            ContextUtils.runOnMainThread(new OverviewTitleUpdater(this));
        }
    }

    private void ensureTask(ConnectionRequest connection) {
        // The task and its listener are created on first use only; later calls keep the existing
        // task in place.
        if (connectionRequest == null) {
            connectionRequest = ConnectionRequestFactory.createRequest(getContext(), connection);
            requestListener = new ConnectionRequestListener(this);
            connectionRequest.addListener(requestListener);
        }
    }

    /**
     * A request searched in the secondary (offline) data, as searchAndExpand of the request screen
     * asks for, is reloaded there.
     */
    @Override
    public void onRequestStarted(ConnectionRequest request) {
        reloadConnection(request);
    }

    /**
     * A request searched as usual, as searchNow of the request screen asks for, starts a new search
     * with it.
     */
    @Override
    public void onRequestFinished(ConnectionRequest request) {
        setConnection(request);
    }

    /**
     * Reloads the connections for the given request.
     *
     * @param connection the modified ConnectionRequest
     */
    public void reloadConnection(ConnectionRequest connection) {
        // When the main config searches offline only, the request takes the normal setConnection
        // path instead of switching data sources.
        if (MainConfig.getInstance2().getSearchMethod() == ConnectionMode.OFFLINE) {
            setConnection(connection);
            return;
        }
        this.connection = connection;
        ensureTask(connection);
        if (getSearchRequest() != null) {
            // On failure the error is shown as a toast and the current results stay on screen;
            // without a switching manager nothing starts, although the request is still stored.
            RequestErrorInfo switchResult = getSearchRequest().switchTo(true);
            if (switchResult.isFailure()) {
                String errorMessage = ErrorMessages.getErrorMessage(getContext(), switchResult);
                ViewUtils.showToast(talnolorContext.getContext(), errorMessage, false);
                return;
            }
            prepareConnectionView();
            connectionRequest.start();
        }
    }

    final SwitchingConnectionRequestManager getSearchRequest() {
        // Returns null when the current task is not a switching manager, so every caller checks
        // for null.
        return connectionRequest instanceof SwitchingConnectionRequestManager ? (SwitchingConnectionRequestManager) connectionRequest : null;
    }

    private void startGroupRequest() {
        if (connectionList != null) {
            connectionList.announceForAccessibility(getContext().getString(R.string.haf_descr_conn_loading));
        }
        groupConfigurations = MainConfig.getInstance2().getConnectionGroupConfigurations();
        // A new search brings new groups: the views of the last search's groups go, and their
        // requests stop.
        if (groupRequest != null) {
            groupRequest.cancel();
        }
        if (groupingMode == GroupingMode.EXPANDABLE_GROUPS) {
            ((ConnectionGroupAdapter) listAdapter).resetViews();
        }
        groupRequest = new de.talnolor.data.request.connection.groups.ConnectionGroupManager(getContext(), connection, groupConfigurations);
        // Each group search gets a new listener instance; connectionRequest is cleared so that
        // getSearchRequest returns null until searchConnections picks a group task.
        requestListener = new ConnectionRequestListener(this);
        groupRequest.addListener(requestListener);
        // null the old single search connection request
        connectionRequest = null;
        groupRequest.startSearch();
    }

    public void refreshConnections() {
        TrackingManager.trackEvent("tripplanner-request-triggered", new TrackingParam("type", "refresh"));
        // Expandable groups stop the swipe indicator at once and refresh every group; other modes
        // refresh the current task, or run setConnection again when there is none, for example
        // after startGroupRequest.
        if (groupingMode == GroupingMode.EXPANDABLE_GROUPS) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            if (groupRequest != null) {
                groupRequest.refreshAll();
            }
        } else {
            if (connectionRequest != null) {
                connectionRequest.refresh();
            } else {
                setConnection(connection);
            }
        }
    }

    /**
     * Starts a search after a short delay.
     *
     * @param showNext stored as the direct search flag and passed on to the search
     * @param action   the action of the search
     */
    void startSearch(boolean showNext, ConnectionAction action) {
        // The flag is stored before the delay so that the button updates see it at once; the
        // handler uses the main looper, so the search runnable runs on the UI thread even when
        // this is called from another thread.
        directSearch = showNext;
        // delay the search by 50 ms
        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(new DelayedSearchRunnable(this, showNext, action), 50);
    }

    /**
     * Brings the loading indicator, the scroll and interval buttons and the offline search button
     * into the state of the given action, on the main thread.
     */
    void setLoading(boolean loading, ConnectionAction action) {
        postOnMainThread(new LoadingStateUpdater(this, loading, action));
    }

    void setPendingSearch(boolean newSearchPending) {
        // The progress display reads pendingSearchFlag, so the field is set before the update is
        // posted.
        pendingSearchFlag = newSearchPending;
        postOnMainThread(new GlobalProgressUpdater(this));
    }

    /**
     * Starts a new search and shows the given message.
     *
     * @param label the message to show
     */
    private void searchFromHint(String label) {
        startSearch(false, ConnectionAction.SEARCH);
        // With results on screen the label shows as a toast, and only while the screen is visible;
        // without results an ErrorRunnable receives the label.
        if (searchResult != null) {
            if (isVisible()) {
                ViewUtils.showToast(getContext(), label, false);
            }
        } else {
            postOnMainThread(new ErrorRunnable(this, label));
        }
    }

    /**
     * Register listeners for list and buttons.
     */
    private void setupClickListeners() {
        connectionList.setOnItemClickListener(new ConnectionClickListener(this));
        // Earlier and later share one listener class that differs by its flag; the same two
        // instances are reused below for the matrix taps, so both paths behave alike.
        final EarlierLaterListener earlierListener = new EarlierLaterListener(this, false);
        final EarlierLaterListener laterListener = new EarlierLaterListener(this, true);
        final SearchClickListener searchListener = new SearchClickListener(this);
        if (earlierButton != null) {
            earlierButton.setOnClickListener(earlierListener);
        }
        if (laterButton != null) {
            laterButton.setOnClickListener(laterListener);
        }
        if (nowButton != null) {
            nowButton.setOnClickListener(searchListener);
        }
        if (firstButton != null) {
            firstButton.setOnClickListener(new PreviousClickListener(this));
        }
        if (lastButton != null) {
            lastButton.setOnClickListener(new NextClickListener(this));
        }
        final ScrollClickListener scrollClickListener = new ScrollClickListener(this);
        PlannerButtonListener plannerButtonListener = new PlannerButtonListener(this);
        // All four push buttons share one listener, which has to tell them apart by the clicked
        // view.
        if (pushMessagesButton != null) {
            pushMessagesButton.setOnClickListener(plannerButtonListener);
        }
        if (pushPauseButton != null) {
            pushPauseButton.setOnClickListener(plannerButtonListener);
        }
        if (pushResumeButton != null) {
            pushResumeButton.setOnClickListener(plannerButtonListener);
        }
        if (pushModifyButton != null) {
            pushModifyButton.setOnClickListener(plannerButtonListener);
        }

        listAdapter.setClickListener(new ReminderClickListener(this));
        if (AppConfig2.getInstance3().getBoolean("OVERVIEW_SHOW_TARIFF_BUTTON", false)) {
            listAdapter.setHeaderHandler(new TariffCallback(this));
        }

        if (pushPauseSwitch != null) {
            pushPauseSwitch.setOnCheckedChangeListener(new PushToggleListener(this));
        }

        // The interval button is wired only when the config shows it; hideIntervalSetup may
        // already have set the field to null.
        if (pushIntervalButton != null && commuterEnabled) {
            pushIntervalButton.setOnClickListener(new EditClickListener(this));
        }

        if (downloadP2wButton != null) {
            downloadP2wButton.setOnClickListener(scrollClickListener);
        }
        if (downloadP2wView != null) {
            downloadP2wView.setOnClickListener(scrollClickListener);
        }
        if (searchOfflineButton != null) {
            searchOfflineButton.setOnClickListener(new RefreshClickListener(this));
        }
        if (matrixView != null) {
            matrixView.setOnColumnTapListener(new ConnectionSelectListener2(this));
            matrixView.setOnEarlierTapListener(new LoadStartListener(this, earlierListener));
            matrixView.setOnLaterTapListener(new LoadStartListenerB(this, laterListener));
        }
        if (sortAdapter != null) {
            sortAdapter.setListener(new RefreshListener(this));
        }
    }

    final void switchToAlternative() {
        if (getSearchRequest() == null) {
            return;
        }
        // Locks on the manager so that the switch and the restart happen together for any other
        // code that also locks on it; if secondary data is neither active nor available, nothing
        // changes.
        synchronized (getSearchRequest()) {
            if (!getSearchRequest().isSecondaryActive() && !getSearchRequest().isSecondaryAvailable()) {
                return;
            }
            getSearchRequest().switchTo(true);
            getSearchRequest().start(); // restart
        }
        // Hidden once the search has moved to the secondary data.
        searchOfflineButton.setVisibility(View.GONE);
    }

    /**
     * Starts downloading the data needed for using the connection as a recommendation.
     */
    final void downloadP2w() {
        RemoteRequestService service = new RemoteRequestService(getContext());
        // A stored relation favorite with a URL request is downloaded by that URL; otherwise the
        // map request is built from the current connection.
        final RelationFavorite favorite = FavoriteManager.getInstance(connection).findRelation(connection);
        if (favorite != null && favorite.getUrlRequest() != null) {
            service.startUrlRequest(favorite.getUrlRequest(), new RequestStateListener(this));
        } else {
            service.startMapRequest(connection, new RequestStateListener(this));
        }
        // Both P2W views are disabled so the download cannot be started again from them while it
        // runs.
        downloadP2wView.setEnabled(false);
        downloadP2wButton.setEnabled(false);
    }

    final void showScrollLimitError() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.haf_error_scroll_amount_reached)
                .setCancelable(true)
                .setPositiveButton(R.string.haf_ok, null)
                .create().show();
    }

    final void applySortMode() {
        if (sortAdapter == null) {
            return;
        }
        // Sorts the set the adapter shows in place, then refreshes the adapter; no set means
        // nothing to sort.
        ConnectionSet2 connectionSet = listAdapter.getConnection();
        if (connectionSet == null) {
            return;
        }
        connectionSet.setSortMode(sortAdapter.getSortMode());
        // The tracked type is the enum name in lower case with underscores turned into hyphens, so
        // a mode named A_B is tracked as "a-b".
        TrackingManager.trackEvent("tripplanner-overview-sortmode-used", new TrackingParam(
                "type", sortAdapter.getSortMode().name().toLowerCase().replaceAll("_", "-")
        ));
        listAdapter.refresh();
    }

    void searchConnections(String groupId) {
        // The listener is removed before cancelling so that late results of the old group cannot
        // reach this screen.
        if (connectionRequest != null) {
            connectionRequest.removeListener(requestListener); // unregister listener
            connectionRequest.cancel();
        }
        // Old results are cleared right away, so the list is empty until the new group reports.
        searchResult = null;
        listAdapter.setConnection(null);
        listAdapter.refresh();
        // Needs groupRequest and tabbedAdapter, which exist only in tabbed mode after
        // startGroupRequest; the shared listener moves to the group's task.
        connectionRequest = groupRequest.getGroupSearch(groupId);
        connectionRequest.addListener(requestListener); // register listener
        connectionRequest.start();
        tabbedAdapter.selectGroup(groupId);
        updateSelectedGroupName();
        showNoConnectionHint();
    }

    private void updateSelectedGroupName() {
        // The label is shown only when the config asks for it and the layout has the text view; a
        // null label hides the view.
        if (selectedGroupText != null && showSelectedGroupName) {
            String selectedLabel = tabbedAdapter.getSelectedLabel();
            selectedGroupText.setText(selectedLabel);
            ViewUtils.setVisibleOrGone(selectedGroupText, selectedLabel != null);
        }
    }

    final void onMatrixRefreshed() {
        // Building the columns needs resources, which are available only while the fragment is
        // added.
        if (isAdded()) {
            updateMatrixData();
        }
        if (matrixView != null) {
            matrixView.setLoading(false);
            matrixView.setCurrentTime(Calendar.getInstance());
        }
        // Both scroll flags apply to one refresh only, so they are cleared whether or not data was
        // built.
        scrollToEarliest = false;
        scrollToLatest = false;
        if (matrixView != null && matrixView.getVisibility() == View.VISIBLE) {
            matrixView.redraw();
        }
    }

    private void updateMatrixData() {
        if (matrixView != null && matrixEnabled) {
            Calendar searchCalendar = Calendar.getInstance();
            // The matrix is dated from the request, falling back to the current time when the
            // request has no date.
            searchCalendar.setTimeInMillis((connection.getDate() != null ? connection.getDate()
                    : new TalnolorDateTime()).getUtcMillis());
            matrixView.setSearchDate(searchCalendar);

            ArrayList<MatrixColumn> columnList = new ArrayList<>();
            // The null check is part of the loop condition, so a missing result gives an empty
            // column list, which is then shown as the no-connection error.
            for (int i = 0; searchResult != null && i < searchResult.getCount(); i++) {
                // create icons
                ArrayList<MatrixCell> iconList = new ArrayList<>();
                // This local connection shadows the field: inside the loop it is the result's
                // connection, not the request.
                Connection2 connection = searchResult.getConnection(i);
                int date = connection.getStart().getDaysSince1980();
                for (int j = 0; j < connection.getLegCount(); j++) {
                    JourneySection section = connection.getSection(j);
                    Calendar startTime = Calendar.getInstance();
                    // Each leg's times are combined with the day the connection starts to build
                    // absolute start and end times for its cell.
                    startTime.setTimeInMillis(new TalnolorDateTime(date, section.getDeparture().getDepartureTime()).getUtcMillis());
                    Calendar endTime = Calendar.getInstance();
                    endTime.setTimeInMillis(new TalnolorDateTime(date, section.getArrival().getArrivalTime()).getUtcMillis());
                    ProductIconHelper productIconHelper = new ProductIconHelper(getContext(), section);
                    Bitmap icon = productIconHelper.getSmallIconBitmap();
                    String direction = truncateLabel(getDirectionOf(section));
                    iconList.add(new MatrixCell(startTime.getTimeInMillis(), endTime.getTimeInMillis(), direction,
                            productIconHelper.getColor(), icon));
                }

                // create column
                MatrixColumn connectionColumn = new MatrixColumn(iconList);
                connectionColumn.duration = TextFormatter.formatDuration(getContext(), connection.getDuration(), true);
                // The changes label uses the plural resource with the change count both as
                // quantity and as argument.
                connectionColumn.changes = getResources().getQuantityString(R.plurals.haf_changes,
                        connection.getChangeCount(), connection.getChangeCount());
                if (AppConfig2.getInstance3().getBoolean("OVERVIEW_TARIFF_SHOW", true)) {
                    connectionColumn.price = PriceFormatter.getOverviewPrice(getContext(),
                            connection.getRouteData());
                }
                columnList.add(connectionColumn);
            }
            // The scroll flags take precedence over the empty check: earliest scrolls to column 0
            // and latest to the last column, both over 3000; otherwise an empty list shows the
            // error and a non-empty one scrolls to the first column.
            if (scrollToEarliest) {
                matrixView.setMatrixConnections(columnList, true);
                matrixView.scrollToColumn(0, 3000);
            } else if (scrollToLatest) {
                matrixView.setMatrixConnections(columnList, false);
                matrixView.scrollToColumn(columnList.size() - 1, 3000);
            } else if (columnList.isEmpty()) {
                matrixView.setErrorVisible(true);
                matrixView.setMatrixConnections(columnList);
                matrixView.setErrorText(getContext().getResources().getString(R.string.haf_no_connection));
            } else {
                matrixView.setErrorVisible(false);
                matrixView.setMatrixConnections(columnList);
                matrixView.scrollToColumn(0);
            }
        }
    }

    private String getDirectionOf(JourneySection section) {
        // Only ConnectionSet sections have a direction; all others give an empty label.
        if (section instanceof ConnectionSet) {
            return ((ConnectionSet) section).getEndName();
        }
        return "";
    }

    @Override
    public void setMapConnection(Connection2 connection) {
        mapConnection = connection;
    }


    /**
     * Shortens the given label to five characters followed by an ellipsis.
     *
     * @param label a label
     * @return the label, shortened if longer than five characters
     */
    private static String truncateLabel(String label) {
        // Example: "Alexanderplatz" becomes "Alexa…", while "Zoo" and null are returned unchanged.
        if (label != null && label.length() > 5) {
            label = label.substring(0, 5) + "\u2026";
        }
        return label;
    }

    final void showCommuterAlarmDialog() {
        // The ConnectionRunnable passed in lets the interval screen call back into this overview.
        PushIntervalScreen fragment = new PushIntervalScreen(talnolorContext, commuterAlarm, false, this, new ConnectionRunnable(this));
        talnolorContext.getFragmentStackManager().pushFragmentAt(fragment, this, 7);
    }


    /**
     * Pauses or resumes the commuter alarm.
     *
     * @param enable passed on to the sync task
     */
    void showCommuterAlarmSetup(boolean enable) {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        HttpClient httpClient = HttpClientFactory.create(getContext());
        // The cancel listener receives the same HTTP client as the sync task, so cancelling the
        // dialog can reach the running request.
        progressDialog.setOnCancelListener(new CancelListener(this, httpClient));
        new PushRegisterTask(getContext(), httpClient).startSyncFor(enable, commuterAlarm.getRequestId(), new PushNotificationCallback(this, progressDialog, enable));
    }

    void unsubscribeConnection(ConnectionView item) {
        TrackingUtils.trackAlarm(4, 2);
        // Nothing is removed when no stored subscription matches the item's connection.
        String alarmId = PushSubscriptions.findIdByChecksum(getContext(), item.getConnection());
        if (alarmId == null) {
            return;
        }

        HttpClient httpClient = HttpClientFactory.create(getContext());
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setOnCancelListener(new CancelListenerB(this, httpClient));
        SyncTaskFactory.create(getContext(), httpClient).startRemove(alarmId, new ConnectionDeleteCallback(this, progressDialog, item));
    }

    private boolean hasSubscribableConnection(Connection2 connection) {
        // True as soon as one leg is a ConnectionSet and either per-section subscription is off or
        // that leg is complete; a connection with no such leg cannot be subscribed.
        for (int i = 0; i < connection.getLegCount(); i++) {
            JourneySection section = connection.getSection(i);
            if (section instanceof ConnectionSet
                    && (!AppConfig2.getInstance3().isEnableConsectionSubscription() || section.isComplete())) {
                return true;
            }
        }
        return false;
    }

    private String buildSubscriptionDescription(Connection2 connection) {
        // Returns null, meaning no confirmation is needed, when per-section subscription is off or
        // when every ConnectionSet leg is complete.
        if (!AppConfig2.getInstance3().isEnableConsectionSubscription()) {
            return null;
        }
        String subscribableList = "";
        String unsubscribableList = "";
        boolean hasUnsubscribable = false;
        for (int i = 0; i < connection.getLegCount(); i++) {
            JourneySection section = connection.getSection(i);
            // Incomplete legs are listed with their direction, complete legs by title only; each
            // entry ends with ", ".
            if (section instanceof ConnectionSet) {
                if (!section.isComplete()) {
                    String direction = ((ConnectionSet) section).getEndName();
                    String directionText = "";
                    if (!TextUtils.isEmpty(direction)) {
                        directionText = " " + getContext()
                                .getString(R.string.haf_title_stationlist_direction) + " " + direction;
                    }
                    unsubscribableList = unsubscribableList + section.getTitle() + directionText + ", ";
                    hasUnsubscribable = true;
                } else {
                    subscribableList = subscribableList + section.getTitle() + ", ";
                }
            }
        }
        if (!hasUnsubscribable) {
            return null;
        }
        // NEGATIVE lists the legs that cannot be subscribed, any other setting lists those that
        // can; the trailing ", " is cut off. Example: complete leg "A" and incomplete leg "B"
        // towards "X" give "B" plus the direction label and "X", or just "A".
        if (AppConfig2.getInstance3().getConsectionSubscriptionInfo().equals(DialogButton.NEGATIVE)) {
            if (unsubscribableList.length() >= ", ".length()) {
                return unsubscribableList.substring(0, unsubscribableList.length() - ", ".length());
            }
        } else if (subscribableList.length() > 0) {
            return subscribableList.substring(0, subscribableList.length() - ", ".length());
        }
        return null;
    }

    /**
     * Asks for confirmation where needed and subscribes to the connection of the given item.
     *
     * @param item the item the user has clicked
     */
    void confirmPushSubscription(ConnectionView item) {
        // A connection without a subscribable leg only gets an info dialog; otherwise a
        // confirmation is shown when buildSubscriptionDescription returns text, and the
        // subscription starts at once when it returns null.
        if (!hasSubscribableConnection(item.getConnection())) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.haf_pushdialog_set_connection_alert)
                    .setMessage(R.string.haf_connection_subscription_disabled)
                    .setPositiveButton(R.string.haf_ok, new DialogDismissListener(this))
                    .show();
        } else {
            String confirmMessage = buildSubscriptionDescription(item.getConnection());
            if (confirmMessage != null) {
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.haf_pushdialog_set_connection_alert)
                        .setMessage(TextFormatter.getSubscriptionText(getContext(), confirmMessage))
                        .setPositiveButton(R.string.haf_ok, new ConnectionDialogListener(this, item))
                        .setNegativeButton(R.string.haf_cancel, new DialogDismissListenerB(this)).show();
            } else {
                startPushNotification(item);
            }
        }
    }

    private void startPushNotification(ConnectionView view) {
        final HttpClient httpClient = HttpClientFactory.create(getContext());
        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setOnCancelListener(new CancelListenerC(this, httpClient));
        // A null options object means data for the subscription is missing, so an error is shown
        // and no task starts.
        ConnectionOptions options = PushSubscriptionFactory.createConnectionSubscription(getContext(), view.getConnection(), connection, false);
        if (options == null) {
            PushNotificationUtils.showMissingDataError(getContext(), false);
        } else {
            // Tracked as 1 for a subscription without a request id and as 2 when it already has
            // one.
            TrackingUtils.trackAlarm(options.getRequestId() == null ? 1 : 2, options.getMinChangeMinutes());
            PushItemsTask task = new PushItemsTask(getContext(), httpClient);
            task.start(options, new ConnectionSetCallback(this, dialog, view));
        }
    }

    /**
     * Opens the interval subscription screen for the first connection of the result.
     */
    final void showIntervalSubscriptionDialog() {
        // Uses the first connection, so the result must not be empty; startIntervalSubscription
        // checks this before calling.
        ConnectionOptions subscription = PushSubscriptionFactory.createSubscription(getContext(),
                searchResult.getConnection(0), connection, false);
        PushIntervalScreen fragment = new PushIntervalScreen(talnolorContext, subscription, true, this, new PushSubscribeRunnable(this));
        talnolorContext.getFragmentStackManager().pushFragmentAt(fragment, this, 7);
    }

    private void showIntervalConfirm(String message) {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.haf_pushdialog_set_commuter_alert)
                .setMessage(message)
                .setPositiveButton(R.string.haf_ok, new DialogConfirmListener(this))
                .setNegativeButton(R.string.haf_cancel, new DialogDismissListenerC(this))
                .show();
    }

    final void toggleMatrix() {
        if (matrixView == null) {
            return;
        }
        boolean scrollEnabled = false;
        // Hiding uses INVISIBLE, so the matrix keeps its layout space; the options menu is
        // invalidated so the matrix item is rebuilt with its new state.
        if (matrixView.getVisibility() != View.VISIBLE) {
            matrixView.setVisibility(View.VISIBLE);
            plannerMenu.updateMatrixItem(true);
            talnolorContext.getActivity().invalidateOptionsMenu();
            scrollEnabled = true;
            matrixView.redraw();
        } else {
            matrixView.setVisibility(View.INVISIBLE);
            plannerMenu.updateMatrixItem(false);
            talnolorContext.getActivity().invalidateOptionsMenu();
        }
        // The host can scroll only while the matrix is visible.
        if (getHostFragment() instanceof CombinedResultFragment) {
            ((CombinedResultFragment) getHostFragment()).setScrollEnabled(scrollEnabled);
        }
    }

    final void showNoConnectionHint() {
        // The hint can be turned off by config; it is on by default.
        if (!AppConfig2.getInstance3().getBoolean("OVERVIEW_SHOW_HINT_NO_CON_FOUND_SEARCH_DATE", true)) {
            return;
        }
        ConnectionSet2 result;
        // In tabbed mode the shown set is read from the adapter, not from searchResult.
        if (groupingMode == GroupingMode.TABBED_GROUPS) {
            result = listAdapter.getConnection();
        } else {
            result = searchResult;
        }
        // An empty result or one without request options leaves the hint as it is; otherwise a
        // missing date falls back to now, and the hint shows when hasStopAt is false and is hidden
        // when it is true.
        if (result != null && result.getCount() > 0 && result.getRequestOptions() != null) {
            TalnolorDateTime date = result.getRequestOptions().getDate() == null ? new TalnolorDateTime() : result.getRequestOptions().getDate();
            if (!ConnectionChecksums.hasStopAt(date, result)) {
                postOnMainThread(new ShowDateRunnable(this, date));
            } else {
                postOnMainThread(new HideDateRunnable(this));
            }
        }
    }

    /*
     * ViewModel
     */

    @Override
    public android.arch.lifecycle.MutableLiveData<Boolean> getHeaderLoading() {
        return headerLoading;
    }

    @Override
    public android.arch.lifecycle.MutableLiveData<Boolean> getFooterLoading() {
        return footerLoading;
    }

    /*
     * ConnectionListener
     */

    @Override
    public void hideIntervalSetup() {
        // The flag lets onCreateView hide a newly inflated button; nulling the field makes later
        // null checks skip the button.
        intervalSetupHidden = true;
        if (pushIntervalButton != null) {
            pushIntervalButton.setVisibility(View.INVISIBLE);
        }
        pushIntervalButton = null;
    }

    @Override
    public void startIntervalSubscription() {
        // With no results there is nothing to subscribe, so no dialog appears.
        if (searchResult == null || searchResult.getCount() == 0) {
            return;
        }
        boolean any = false;
        boolean all = true;
        // With per-section subscription each connection's state decides; otherwise a connection
        // counts as subscribed when any of its legs is a ConnectionSet.
        if (AppConfig2.getInstance3().isEnableConsectionSubscription()) {
            for (int i = 0; i < searchResult.getCount(); i++) {
                Connection2 connection = searchResult.getConnection(i);
                switch (connection.getSubscriptionState()) {
                    case YES:
                        any = true;
                        break;
                    // PARTIAL sets any and then falls through to the NO case, so it also clears
                    // all.
                    case PARTIAL:
                        any = true;
                    case NO:
                        all = false;
                        break;
                    default:
                        break;
                }
                // Once some connection is subscribable and another is not, more connections cannot
                // change the outcome, so the loop stops early.
                if (any && !all) {
                    break;
                }
            }
        } else {
            for (int i = 0; i < searchResult.getCount(); i++) {
                Connection2 connection = searchResult.getConnection(i);
                boolean subscribed = false;
                for (int j = 0; j < connection.getLegCount(); j++) {
                    JourneySection section = connection.getSection(j);
                    if (section instanceof ConnectionSet) {
                        subscribed = true;
                        any = true;
                        break;
                    }
                }
                all &= subscribed;
                if (any && !all) {
                    break;
                }
            }
        }
        // All subscribable opens the interval screen directly; some shows a confirmation with the
        // partial message, none with the no-subscription message. Example: states YES then NO give
        // any true and all false, so the partial confirmation appears.
        if (all) {
            showIntervalSubscriptionDialog();
        } else if (any) {
            showIntervalConfirm(getString(R.string.haf_interval_subscription_sub));
        } else {
            showIntervalConfirm(getString(R.string.haf_interval_subscription_none));
        }
    }
}
