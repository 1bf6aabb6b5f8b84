/*
 * Result screen for a train search: it runs the query, shows progress, errors and found journeys
 * in a list, and opens journey details. loadRequest creates the search, picks online or offline
 * mode for hybrid searches, registers a ResultCallback and starts the search. The callback then
 * writes into the package-visible journeys list and adapter, and calls showJourneys, showError,
 * setProgress and openJourney. Progress changes are always posted to the main thread.
 */
package de.talnolor.trainsearch.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionResult;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.trainsearch.HybridSearch;
import de.talnolor.data.request.trainsearch.SearchBase;
import de.talnolor.data.request.trainsearch.SearchFactory;
import de.talnolor.data.request.trainsearch.TrainSearchQuery;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.trainsearch.TrainSearchAdapter;
import de.talnolor.ui.screens.JourneyDetailsFragment;
import de.talnolor.utils.ActionMenu;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainSearchOverviewScreen extends TalnolorFragment {

    /**
     * Screen that launched this one; used for the action menu and as the parent of details opened
     * instantly for a single result.
     */
    final TalnolorFragment parentScreen4;
    /**
     * Shared with ResultCallback, which replaces it on results and reads it on cancel.
     */
    List<ConnectionResult> journeys;
    TrainSearchAdapter adapter;
    private ResultCallback resultCallback;
    private View offlineView;
    private boolean offline;
    private TextView headerView;
    private TrainSearchQuery request;

    public TrainSearchOverviewScreen(AppHost context, TalnolorFragment parentScreen) {
        super(context);
        this.parentScreen4 = parentScreen;
        setActionListener(new ActionMenu(talnolorContext.getContext(), talnolorContext.getFragmentStackManager(), talnolorContext, this, parentScreen4));
        setTitle(context.getContext().getResources().getString(R.string.haf_nav_title_trainsearch));

        resultCallback = new ResultCallback(this);
        adapter = new TrainSearchAdapter(context);
        journeys = new ArrayList<>(0);
    }

    /**
     * Must run before applyPendingStyle, which reads the stored request for the header.
     */
    public void loadRequest(TrainSearchQuery request, boolean tryOnline) {
        this.request = request;
        SearchBase searchRequest = SearchFactory.createSearch(getContext(), request);
        if (searchRequest instanceof HybridSearch) {
            HybridSearch oirSearchRequest = (HybridSearch) searchRequest;
            RequestErrorInfo switchError = oirSearchRequest.switchTo(tryOnline);
            // When offline mode was requested and switching reports DEVICE_OFFLINE, online mode is
            // tried instead. The fallback hint shows only if that switch reports no error.
            if (!tryOnline && switchError.getCode() == RequestErrorCode.DEVICE_OFFLINE) {
                RequestErrorInfo onlineResult = oirSearchRequest.switchTo(true);
                boolean retry = onlineResult.isNone();
                if (retry) {
                    String message = getContext().getResources().getString(R.string.haf_offline_fallback_hint);
                    ViewUtils.showToast(talnolorContext.getContext(), message, false);
                }
            }
            // Records the mode that actually ended up active, which drives the offline label.
            this.offline = oirSearchRequest.isUsingOffline();
        }
        searchRequest.addListener(resultCallback);
        // Progress is switched on before starting, so the placeholder shows loading until the
        // callback ends it.
        setProgress(true);
        searchRequest.startSearch();
    }

    @Override
    public void applyPendingStyle() {
        // Header is the resource title followed by the train in quotes; a title T and train 123
        // give: T "123".
        String title = getContext().getResources().getString(R.string.haf_trainsearch_overview_header) +
                " \"" + request.getTrain() + "\"";
        headerView.setText(title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.haf_screen_train_search_overview, container, false);

        ListView listView = rootView.findViewById(R.id.list_train_search_result);
        // The adapter is created in the constructor and outlives the view, so results loaded
        // earlier reappear when the view is rebuilt.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new JourneyClickListener(this));
        headerView = rootView.findViewById(R.id.header_trainsearch_overview);
        offlineView = rootView.findViewById(R.id.text_offline);
        // loadRequest may run before the view exists, so the offline flag is applied here as well
        // as in showJourneys.
        ViewUtils.setVisibleOrGone(offlineView, offline);
        return rootView;
    }

    /**
     * Hands the current list to the adapter and redraws; called from the result callback.
     */
    final void showJourneys() {
        adapter.setJourneys(journeys);
        adapter.notifyDataSetChanged();
        ViewUtils.setVisibleOrGone(offlineView, offline);
    }

    /**
     * The text replaces the placeholder's text, which is visible only while the list is empty;
     * progress is ended so the text shows.
     */
    void showError(String errorText) {
        adapter.setEmptyText(errorText);
        setProgress(false);
    }

    /**
     * Only posts a task; the adapter change happens later on the main thread.
     */
    synchronized void setProgress(boolean isProgress) {
        postOnMainThread(new ProgressRunnable(this, isProgress));
    }

    /**
     * The details screen gets the given parent and is pushed at this screen with the given code: 7
     * from a list tap, 9 for the instant single result.
     */
    void openJourney(Connection journey, TalnolorFragment parent, int requestCode) {
        JourneyDetailsFragment screen = new JourneyDetailsFragment(talnolorContext, parent, journey, null);
        talnolorContext.getFragmentStackManager().pushFragmentAt(screen, this, requestCode);
    }

}
