/*
 * Shows the details of one connection's journey: stops, product attributes, message lists, quick
 * actions, and the push, trip-search and error views. The constructor creates the adapters, and
 * onCreateView binds them to the views. reload starts connection.load2 with this fragment as
 * callback. onConnectionLoaded, onSuccess or onError then feed the result into the adapters and
 * schedule view refreshes on the main thread. requestPending marks a load in flight and, together
 * with a loaded journey, decides isReady. The stop adapter tracks stops only between onResume and
 * onPause.
 */
package de.talnolor.ui.screens;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppHost;
import de.talnolor.app.FilterScope;
import de.talnolor.app.config.messages.MessageMapping;
import de.talnolor.data.Connection;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Journey2;
import de.talnolor.data.Leg;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.net.DefaultTaskFactory;
import de.talnolor.planner.StationListLoader;
import de.talnolor.ui.adapter.DetailListAdapter;
import de.talnolor.ui.listener.ItemClickListener;
import de.talnolor.ui.notification.push.AboBoardingSelectionFragment;
import de.talnolor.ui.planner.options.MessageGroupAdapter;
import de.talnolor.ui.planner.options.MessageGroupFilter;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.QuickactionView;
import de.talnolor.ui.view.StopSequenceHeaderView;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ErrorMessages;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.ViewUtils;
import de.talnolor.app.AppConfig2;

public class JourneyDetailsContentFragment extends Fragment implements ChangeCallback {
    /**
     * May be null until a connection is loaded; getCurrentJourney checks for that.
     */
    Connection connection;
    /**
     * The leg that highlightSection scrolls to, if any.
     */
    private Leg leg;
    AppHost app;

    ViewGroup rootView;
    View headView;
    TextView errorView;
    TextView noteView;
    TextView tripSearchView;
    QuickactionView quickActions;
    ProgressBar progressBar;
    StopSequenceHeaderView summaryHeader;
    CustomListView stopsList;
    View pushView;
    CustomListView productAttrList;
    CustomListView upperMessageList;
    CustomListView lowerMessageList;
    CustomListView iconizedMessageList;

    OnJourneyItemClickListener listener;

    /**
     * Set by requestData and setLoading, cleared by onSuccess, onError and onConnectionLoaded;
     * isReady is false while it is set.
     */
    boolean requestPending;
    SwipeRefreshLayout swipeRefresh;

    de.talnolor.ui.adapter.StopListAdapter stopsAdapter;
    de.talnolor.ui.adapter.AttributeListAdapter attrAdapter;
    de.talnolor.ui.adapter.BaseDataAdapter<Journey2> headerAdapter;
    de.talnolor.ui.adapter.BaseDataAdapter<Journey2> footerAdapter;
    /**
     * Created only when messages are mapped by tags, so it can stay null; onSuccess and
     * onCreateView check for that.
     */
    de.talnolor.ui.adapter.BaseDataAdapter<Journey2> headerInfoAdapter;

    JourneyDetailsFragment stateProvider;
    JourneyActionMenu navigator;
    /**
     * Decides the quick actions; created on the first refresh and reused.
     */
    JourneyMapCommand detailsPresenter;

    @Override
    public void onError(RequestErrorInfo error) {
        // Cleared first so that isReady and the refresh below treat the load as finished.
        requestPending = false;
        String message = ErrorMessages.getErrorMessage(app.getContext(), error);
        if (errorView != null) {
            errorView.setText(message);
        }
        // The toast appears only when a journey is already shown and the fragment is visible; the
        // error text is set either way.
        if (getCurrentJourney() != null && isVisible()) {
            ViewUtils.showToast(getContext(), message, false);
        }
        refreshViews();
    }

    /**
     * Takes over a newly loaded connection and rebuilds the message adapters, which were built on
     * the earlier journey. Listeners are set again so the quick actions and lists act on the new
     * data.
     */
    public void onConnectionLoaded(Connection connection) {
        this.connection = connection;
        setupListeners();
        requestPending = false;

        attrAdapter.setConnection(getCurrentJourney());
        attrAdapter.refresh();
        // The product color becomes the stop list's index; a result of -1 falls back to the signet
        // type.
        int connectionIndex = new ProductIconHelper(app.getContext(), connection).getColor();
        if (connectionIndex == -1) {
            connectionIndex = new ProductIconHelper(app.getContext(), connection).getSignetType();
        }
        stopsAdapter.setConnectionIndex(connectionIndex);
        stopsAdapter.setConnection(getCurrentJourney());
        stopsAdapter.refresh();

        // The tag mapping builds three adapters; the group branch builds two and leaves
        // headerInfoAdapter as it was.
        if (AppConfig.getInstance().isUseTagsOnMessages()) {
            MessageMapping mapping = MessageMapping.getInstance(app.getContext());

            headerAdapter = new DetailListAdapter<>(app.getContext(), mapping.getContainer("JourneyDetailsHeader"), getCurrentJourney());
            footerAdapter = new DetailListAdapter<>(app.getContext(), mapping.getContainer("JourneyDetailsFooter"), getCurrentJourney());
            headerInfoAdapter = new DetailListAdapter<>(app.getContext(), mapping.getContainer("JourneyDetailsHeaderInfo"), getCurrentJourney());
        } else {
            headerAdapter = new MessageGroupAdapter<>(app.getContext(), connection.getJourney(), new MessageGroupFilter(false, TalnolorDataTypes.MessageGroup.LOWER));
            footerAdapter = new MessageGroupAdapter<>(app.getContext(), getCurrentJourney(), TalnolorDataTypes.MessageGroup.LOWER);
        }
        if (upperMessageList != null) {
            upperMessageList.setAdapter(headerAdapter);
            upperMessageList.setOnItemClickListener(new ItemClickListener(getContext()));
        }
        if (lowerMessageList != null) {
            lowerMessageList.setAdapter(footerAdapter);
            lowerMessageList.setOnItemClickListener(new ItemClickListener(getContext()));
        }

        // Looked up from the top of the view hierarchy instead of rootView, so views outside this
        // fragment's own layout are found too.
        iconizedMessageList = rootView.getRootView().findViewById(R.id.rt_iconized_message_list);
        if (iconizedMessageList != null) {
            iconizedMessageList.setAdapter(headerInfoAdapter);
        }
        headView = rootView.getRootView().findViewById(R.id.journey_details_head);


        // refreshAdapters only posts the update, so the map refresh below may run before the views
        // change.
        refreshAdapters();
        app.getMapHandler().refresh();
    }

    /**
     * Feeds the reloaded journey into adapters that already exist and builds none. headerAdapter
     * and footerAdapter must therefore have been created earlier, by the constructor with a
     * connection or by onConnectionLoaded.
     */
    @Override
    public void onSuccess() {
        requestPending = false;

        attrAdapter.setConnection(getCurrentJourney());
        attrAdapter.refresh();

        stopsAdapter.setConnection(getCurrentJourney());
        stopsAdapter.refresh();

        headerAdapter.setData(getCurrentJourney());
        headerAdapter.refresh();
        footerAdapter.setData(getCurrentJourney());
        footerAdapter.refresh();
        if (headerInfoAdapter != null) {
            headerInfoAdapter.setData(getCurrentJourney());
            headerInfoAdapter.refresh();
        }

        refreshAdapters();

        app.getMapHandler().refresh();
    }

    /**
     * Without a connection only the stop and attribute adapters exist, and the message adapters
     * wait for onConnectionLoaded. The journey goes into the stop and attribute adapters here only
     * when the connection has real-time data; otherwise a later load fills them.
     */
    public JourneyDetailsContentFragment(AppHost app, Connection connection, Leg leg, @NonNull JourneyDetailsFragment stateProvider, @NonNull JourneyActionMenu navigator) {
        this.app = app;
        this.connection = connection;
        this.leg = leg;
        this.stateProvider = stateProvider;
        this.navigator = navigator;

        attrAdapter = new de.talnolor.ui.adapter.AttributeListAdapter(app.getContext(), null);
        stopsAdapter = new de.talnolor.ui.adapter.StopListAdapter(app.getContext());

        if (connection != null) {
            if (AppConfig.getInstance().isUseTagsOnMessages()) {
                MessageMapping mapping = MessageMapping.getInstance(app.getContext());

                headerAdapter = new DetailListAdapter<>(app.getContext(), mapping.getContainer("JourneyDetailsHeader"), getCurrentJourney());
                footerAdapter = new DetailListAdapter<>(app.getContext(), mapping.getContainer("JourneyDetailsFooter"), getCurrentJourney());
                headerInfoAdapter = new DetailListAdapter<>(app.getContext(), mapping.getContainer("JourneyDetailsHeaderInfo"), getCurrentJourney());
            } else {
                headerAdapter = new MessageGroupAdapter<>(app.getContext(), connection.getJourney(), new MessageGroupFilter(false, TalnolorDataTypes.MessageGroup.LOWER));
                footerAdapter = new MessageGroupAdapter<>(app.getContext(), getCurrentJourney(), TalnolorDataTypes.MessageGroup.LOWER);
            }

            int connectionIndex = new ProductIconHelper(app.getContext(), connection).getColor();
            if (connectionIndex == -1) {
                connectionIndex = new ProductIconHelper(app.getContext(), connection).getSignetType();
            }
            stopsAdapter.setConnectionIndex(connectionIndex);
            if (connection.hasRealtime()) {
                stopsAdapter.setConnection(connection.getJourney());
                attrAdapter.setConnection(connection.getJourney());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = (ViewGroup) inflater.inflate(R.layout.haf_screen_journey_details_container, container, false);

        swipeRefresh = rootView.findViewById(R.id.swipe_refresh);

        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new PullRefreshListener(this));

            ViewUtils.setAccentColors(swipeRefresh);
            // Pull to refresh is enabled only when config allows it and the parent's data is
            // already ready at creation time.
            swipeRefresh.setEnabled(AppConfig.getInstance().isPullToRefreshEnabled() && stateProvider.isDataReady());
        }

        headView = rootView.getRootView().findViewById(R.id.journey_details_head);

        noteView = rootView.findViewById(R.id.text_note);
        quickActions = rootView.findViewById(R.id.journey_detail_navigation_quickactions);
        pushView = rootView.findViewById(R.id.text_journey_set_push);
        // Visibility is decided here from config and from whether the journey is loaded and
        // complete.
        if (pushView != null) {
            updatePushVisibility(pushView);
        }
        tripSearchView = rootView.findViewById(R.id.text_trip_search);
        summaryHeader = rootView.findViewById(R.id.connection_overview_summary_header);
        progressBar = rootView.findViewById(R.id.progress_load);
        errorView = rootView.findViewById(R.id.text_error_message);
        stopsList = rootView.findViewById(R.id.list_stops);
        // Unlike the other lists, the stop list is used without a null check, so the layout must
        // contain it.
        stopsList.setAdapter(stopsAdapter);
        productAttrList = rootView.findViewById(R.id.product_attr_list);
        if (productAttrList != null) {
            productAttrList.setAdapter(attrAdapter);
        }
        upperMessageList = rootView.findViewById(R.id.journey_details_rt_upper_message_list);
        if (upperMessageList != null) {
            upperMessageList.setAdapter(headerAdapter);
            upperMessageList.setOnItemClickListener(new ItemClickListener(rootView.getContext()));
        }
        lowerMessageList = rootView.findViewById(R.id.journey_details_rt_lower_message_list);
        if (lowerMessageList != null) {
            lowerMessageList.setAdapter(footerAdapter);
            lowerMessageList.setOnItemClickListener(new ItemClickListener(rootView.getContext()));
        }
        iconizedMessageList = rootView.getRootView().findViewById(R.id.rt_iconized_message_list);
        if (iconizedMessageList != null) {
            iconizedMessageList.setAdapter(headerInfoAdapter);
        }
        // The iconized list and its spacer are shown only when a header-info adapter exists and
        // has rows.
        ViewUtils.setVisibleOrGone(iconizedMessageList, headerInfoAdapter != null && headerInfoAdapter.getCount() > 0);
        ViewUtils.setVisibleOrGone(rootView.findViewById(R.id.rt_message_list_space), headerInfoAdapter != null && headerInfoAdapter.getCount() > 0);

        setupListeners();
        refreshViews();

        return rootView;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // With no animation resource the default applies and no listener is attached, so the
        // end-of-animation work runs only for real transitions.
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }

        Animation anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        anim.setAnimationListener(new JourneyAnimationListener(this));

        // The true argument makes the set share one interpolator; the listener stays on the inner
        // animation.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(anim);
        return set;
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshAdapters();
        // Stop tracking runs only while the fragment is resumed; onPause stops it before calling
        // the superclass.
        stopsAdapter.startStopTracking();
    }

    @Override
    public void onPause() {
        stopsAdapter.stopStopTracking();
        super.onPause();
    }

    public void setListener(OnJourneyItemClickListener listener) {
        this.listener = listener;
    }

    public void reload() {
        // The request is marked pending before the refresh, so the redraw already sees a load in
        // flight.
        requestData();
        refreshViews();
    }

    private void requestData() {
        requestPending = true;

        // This fragment is the listener; onSuccess or onError clears the pending
        // flag again.
        connection.load2(DefaultTaskFactory.getInstance(app.getContext()), this);
    }

    final Journey2 getCurrentJourney() {
        // Null when no connection is set; isReady and hasMapContent rely on this.
        return connection != null ? connection.getJourney() : null;
    }

    final void highlightSection() {
        View matchedView = null;

        if (leg != null) {
            matchedView = stopsAdapter.findStopView(leg);
        }

        // Without a leg, or when the adapter has no view for it, there is nothing to scroll to.
        if (matchedView == null) {
            return;
        }

        // The scroll touches views, so it is run on the main thread.
        ContextUtils.runOnMainThread(new ScrollToViewRunnable(this, matchedView));
    }

    private void setupListeners() {
        if (quickActions != null) {
            quickActions.setPushListener(new RetryClickListener(this));
            quickActions.setMapListener(new DetailsClickListener(this));
        }
        if (tripSearchView != null) {
            tripSearchView.setOnClickListener(new OutsideClickListener(this));
        }
        if (pushView != null) {
            pushView.setOnClickListener(new RetryClickListener(this));
        }
        stopsList.setOnItemClickListener(new ItemClickAdapter(this));
    }

    public void setReminder(int index) {
        AboBoardingSelectionFragment detail = new AboBoardingSelectionFragment(app, connection, stateProvider, index);
        // A non-negative index finishes the selection at once with that index; a negative one
        // pushes the selection screen at the parent details fragment instead.
        if (index >= 0) {
            detail.finish();
        } else {
            app.getFragmentStackManager().pushFragmentAt(detail, stateProvider, 7);
        }
    }

    public void planTrip() {
        StationListLoader loader = new StationListLoader(app, stateProvider, app.getFragmentStackManager().getCurrentTag(), connection);
        loader.load();
    }

    private void refreshAdapters() {
        // Both refresh helpers only post work to the main thread and return at once.
        ContextUtils.runOnMainThread(new UpdateViewsRunnable(this));
    }

    final void refreshViews() {
        ContextUtils.runOnMainThread(new RefreshRunnable(this));
    }

    void updatePushVisibility(@NonNull View pushAction) {
        AppConfig2 conf = AppConfig.getInstance();
        // the push action is only offered for journeys when journey push is configured
        boolean push = conf.isPushEnabledForFlags(4) &&
                (conf.isJourneyPushEnabledFor(FilterScope.ALL) || conf.isJourneyPushEnabledFor(FilterScope.NORMAL));

        // connection is dereferenced only after isReady passes, and isReady needs a loaded
        // journey, so the connection is non-null there.
        if (push && isReady() && connection.isComplete()) {
            pushAction.setVisibility(View.VISIBLE);
        } else {
            pushAction.setVisibility(View.GONE);
        }
    }

    /**
     * The map can show the journey once one is loaded.
     */
    public boolean hasMapContent() {
        return getCurrentJourney() != null;
    }

    public boolean isReady() {
        return !requestPending && getCurrentJourney() != null;
    }

    public void setLoading() {
        // Marks a request as running without starting one, so isReady stays false until a callback
        // clears the flag.
        requestPending = true;
    }
}
