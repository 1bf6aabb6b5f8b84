/*
 * Drives the connection planner. It holds the current request and runs connection searches, which
 * a SearchStateListener turns into Resource values on two LiveData objects. It also pushes the
 * overview, details, navigate and map fragments onto the navigator. setRequestParams must come
 * before showOverview and selectConnection, while refresh and scroll need a search created first.
 * searchConnections is a separate path: it runs one ConnectionInputRequest on a new thread, and
 * the loading indicator shows only if that request is still running after 300 ms. Package-private
 * fields are written by SearchStateListener and PlannerRequestCallback.
 */
package de.talnolor.planner;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.AppHost;
import de.talnolor.app.FragmentStackManager;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.Resource;
import de.talnolor.data.request.connection.ConnectionInputRequest;
import de.talnolor.data.request.connection.ConnectionListener;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestFactory;
import de.talnolor.data.request.connection.ConnectionRequestHolder;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.planner.details.ConnectionDetailsFragment;
import de.talnolor.planner.navigate.NavigateFragment;
import de.talnolor.planner.overview.OverviewFragment;
import de.talnolor.ui.screens.DateTimePickerDialog;

import java.util.Timer;

public class PlannerController {

    /**
     * List search state; postValue lets clearResults and SearchStateListener post from any thread,
     * and the overview view model observes it.
     */
    final MutableLiveData<Resource<ConnectionSet2>> resultLiveData = new MutableLiveData<>();
    /**
     * Details state; showDetails posts the chosen connection, and REFRESH_SINGLE actions post
     * loading, then success or error.
     */
    final MutableLiveData<Resource<Connection2>> detailLiveData = new MutableLiveData<>();
    final Context context;
    final PlannerViewModels viewModels;
    /**
     * Last loaded connection set; it is carried as data in loading and error values, and cleared
     * by clearResults and request errors.
     */
    ConnectionSet2 currentResult = null;
    /**
     * Null until setRequestParams; PlannerRequestCallback changes its date and direction in place.
     */
    ConnectionRequest requestParams;
    private final AppHost app;
    private final FragmentStackManager navigator;
    /**
     * Holds the delayed loading task; each startLoading replaces it, and setLoadingVisible cancels
     * and clears it.
     */
    private Timer refreshTimer;
    private ConnectionInputRequest loader;
    private ConnectionTask search;
    private ConnectionListener searchListener;

    public PlannerController(@NonNull AppHost app, @NonNull FragmentStackManager navigator, @NonNull PlannerViewModels viewModels) {
        this.app = app;
        this.context = app.getContext();
        this.viewModels = viewModels;
        this.navigator = navigator;
    }

    public void setRequestParams(ConnectionRequest connection) {
        this.requestParams = connection;
    }

    public void showOverview(TalnolorFragment caller) {
        if (requestParams == null) {
            throw new RuntimeException("setRequestParams() must be called before any action is performed");
        }
        // Old results are dropped and loading posted before the fragment is pushed, so the new
        // overview never starts with a previous search's set.
        clearResults();
        viewModels.getOverviewViewModel().observe(resultLiveData);
        viewModels.getRequestViewModel().updateFromRequest(requestParams);
        OverviewFragment overviewFragment = new OverviewFragment(caller, viewModels, this);
        navigator.pushFragmentAt(overviewFragment, caller, 7);
        startSearch();
    }

    private void clearResults() {
        currentResult = null;
        resultLiveData.postValue(Resource.loading(null));
    }

    final void startSearch() {
        // Every start replaces the search and builds it from the current requestParams, so a date
        // picked in the time dialog takes effect.
        stopSearch();
        createSearch();
        search.start();
    }

    private void stopSearch() {
        if (search != null) {
            // The listener is detached before cancelling, so late events from the old search no
            // longer reach the LiveData.
            search.removeListener(searchListener);
            search.cancel();
        }
    }

    private void createSearch() {
        search = ConnectionRequestFactory.createRequest(context, requestParams);
        // A new listener per search, so lastSearchResult never carries over from an earlier
        // search.
        searchListener = new SearchStateListener(this);
        search.addListener(searchListener);
    }

    public void refresh() {
        // Throws unless createSearch has run at least once, through showOverview or
        // selectConnection.
        if (search == null) {
            throw new RuntimeException("At least one search must be performed before refresh is possible");
        }
        search.refresh();
    }

    public void selectConnection(Connection2 connection) {
        if (requestParams == null) {
            throw new RuntimeException("setRequestParams() must be called before any action is performed");
        }
        // Unlike refresh and scroll, a missing search is created here, but it is not started;
        // refreshConnection is called on it directly.
        if (search == null) {
            createSearch();
        }
        search.refreshConnection(connection);
    }

    public void scroll(boolean up) {
        if (search == null) {
            throw new RuntimeException("At least one search must be performed before scrolling is possible");
        }
        // up true calls scrollBackward, false calls scrollForward.
        if (up) {
            search.scrollBackward();
        } else {
            search.scrollForward();
        }
    }

    /**
     * Does nothing without request parameters. When no request time is set, a new TalnolorDateTime is
     * offered.
     */
    public void showTimeDialog(TalnolorFragment caller, boolean autoRefresh) {
        if (requestParams == null) {
            return;
        }
        TalnolorDateTime time = requestParams.getDate() == null ? new TalnolorDateTime() : requestParams.getDate();
        // autoRefresh goes to the callback, which restarts the search after a pick only when it is
        // true; isChecked is offered as the initial direction.
        DateTimePickerDialog dialog = new DateTimePickerDialog(app, caller, new PlannerRequestCallback(this, autoRefresh), time, requestParams.isChecked());
        navigator.showDialog(dialog);
    }

    public void showDetails(TalnolorFragment caller, Connection2 connection) {
        // The chosen connection is posted as success before the details fragment is pushed; a
        // later REFRESH_SINGLE replaces it.
        detailLiveData.postValue(Resource.success(connection));
        viewModels.getDetailsViewModel().observe(detailLiveData);
        ConnectionDetailsFragment detailsFragment = new ConnectionDetailsFragment(caller, viewModels, this);
        navigator.pushFragmentAt(detailsFragment, caller, 7);
    }

    public void showNavigate(@NonNull TalnolorFragment caller, @NonNull Connection2 connection) {
        viewModels.getNavigateViewModel().setJourney(connection);
        NavigateFragment navigateFragment = new NavigateFragment(caller, viewModels, this);
        navigator.pushFragmentAt(navigateFragment, caller, 7);
    }

    public void showMainScreen() {
        // Removes the whole current stack, not just the top fragment.
        navigator.removeStack(navigator.getCurrentStackName());
    }

    public void showMap(@Nullable TalnolorFragment caller, @NonNull Connection2 connection, @Nullable String title) {
        BasicMapScreen mapScreen = new BasicMapScreen(app, caller);
        mapScreen.setTitle(title);
        mapScreen.zoomToOverlayItem(mapScreen.addJourney(connection), false);
        navigator.pushFragmentAt(mapScreen, caller, 7);
    }

    public void searchConnections(@NonNull TalnolorFragment caller, @Nullable Location2 start, @Nullable Location2 end, @NonNull ResultCallback callback) {
        // Builds a fresh request instead of using requestParams, so this path leaves the planner's
        // own request and search untouched.
        ConnectionRequest request = new ConnectionRequestHolder(false, true).getRequest();
        request.setStartLocation(start);
        request.setTarget(end);
        request.setDate(null);
        startLoading(caller, request, callback);
    }

    private void startLoading(TalnolorFragment caller, ConnectionRequest request, ResultCallback callback) {
        // Only one loader runs at a time; the previous one is cancelled first.
        cancelLoading();
        loader = new ConnectionInputRequest(app, request, new SearchResultCallback(this, callback), caller, null);
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer();
        // SearchResultCallback calls setLoadingVisible(false), which cancels this timer. A result
        // after 120 ms therefore cancels the task before it runs; one after 500 ms arrives after
        // the task ran at 300 ms.
        refreshTimer.schedule(new LoadingDelayTask(this), 300);
        // The request runs off the main thread; results come back through SearchResultCallback.
        new Thread(loader).start();
    }

    public void cancelLoading() {
        if (loader != null) {
            loader.cancel();
        }
        loader = null;
    }

    /**
     * Synchronized on the controller, so calls from different threads do not interleave when
     * cancelling and clearing refreshTimer.
     */
    synchronized final void setLoadingVisible(boolean loading) {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        viewModels.getRequestViewModel().setLoading(loading);
    }

}
