/*
 * Drives station board searches for one StationTableViewModel2. A search job is created lazily
 * from the view model's current request, and SearchCallback reports its results back. search picks
 * online or offline operation for hybrid jobs, posts a loading resource and fetches the next page.
 * cancel steps back with searchPrevious. startNearbySearch runs a separate remote request whose
 * loading flag LoadingSearchCallback clears.
 */
package de.talnolor.location.stationtable;

import android.content.Context;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.TalnolorDataTypes.SearchMode;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.favorites.FavoriteManager;
import de.talnolor.data.favorites.RelationFavorite;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.hybrid.HybridSearchJob;
import de.talnolor.data.request.hybrid.SearchJob;
import de.talnolor.data.request.hybrid.SearchJobFactory;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.data.request.remote.RemoteRequestService;
import de.talnolor.utils.ErrorMessages;
import de.talnolor.utils.ViewUtils;

public class StationTableSearch {
    final Context context;
    final StationTableViewModel2 viewModel;

    /**
     * Created once by ensureRequest and kept for the lifetime of this object.
     */
    private SearchJob searchRequest;

    public StationTableSearch(StationTableViewModel2 viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    /**
     * Creates the job only if none exists and a request is set. Once created, the job is kept, so
     * a later change of request does not create a new one. searchingState is true only for a
     * HybridSearchJob.
     */
    private void ensureRequest() {
        StationBoardRequest destination = viewModel.getRequestLiveData().getValue();
        if (searchRequest == null && destination != null) {
            searchRequest = SearchJobFactory.create(context, destination);
            viewModel.searchingState.postValue(searchRequest instanceof HybridSearchJob);
            searchRequest.addListener(new SearchCallback(this));
        }
    }

    /**
     * synchronized, so concurrent calls cannot create two jobs or interleave their mode switches.
     */
    public synchronized void search(SearchMode mode, boolean accumulate) {
        ensureRequest();

        // With no request set, no job exists. An error resource is posted instead of searching,
        // and accumulate decides whether the old list stays.
        if (searchRequest == null) {
            viewModel.showMessage("", accumulate);
            return;
        }

        // This stays null for jobs that are not hybrid, so those skip every mode switch and the
        // error check below.
        RequestErrorInfo requestResult = null;
        if (mode == SearchMode.ONLINE_ONLY) {
            if (searchRequest instanceof HybridSearchJob) {
                requestResult = ((HybridSearchJob) searchRequest).switchTo(false);
            }
        } else if (mode == SearchMode.ONLINE_PREFERRED) {
            if (searchRequest instanceof HybridSearchJob) {
                requestResult = ((HybridSearchJob) searchRequest).switchTo(false);
                if (requestResult.isFailure()) {
                    requestResult = ((HybridSearchJob) searchRequest).switchTo(true);
                    String hint = context.getResources().getString(R.string.haf_offline_fallback_hint);
                    ViewUtils.showToast(context, hint, false);
                }
            }
        } else if (mode == SearchMode.OFFLINE_PREFERRED) {
            if (searchRequest instanceof HybridSearchJob) {
                requestResult = ((HybridSearchJob) searchRequest).switchTo(true);
                if (requestResult.isFailure()) {
                    requestResult = ((HybridSearchJob) searchRequest).switchTo(false);
                }
            }
        } else if (mode == SearchMode.OFFLINE_ONLY) {
            // Offline only, with no fallback; a failure to switch is reported as an error.
            if (searchRequest instanceof HybridSearchJob) {
                requestResult = ((HybridSearchJob) searchRequest).switchTo(true);
            }
        }

        // This catches only the last attempt, so a failed preferred mode followed by a working
        // fallback still searches. The error keeps the current list, and the search stops.
        if (requestResult != null && requestResult.isFailure()) {
            String errorText = ErrorMessages.format(context, requestResult);
            viewModel.showMessage(errorText, true);
            return;
        }

        // Both availability flags are false for jobs that are not hybrid.
        viewModel.onlineAvailableState.postValue(searchRequest instanceof HybridSearchJob && ((HybridSearchJob) searchRequest).isSecondaryActive());
        viewModel.offlineAvailableState.postValue(searchRequest instanceof HybridSearchJob && ((HybridSearchJob) searchRequest).isSecondaryAvailable());

        // The loading resource is posted before searchNext, so observers see the loading state
        // before SearchCallback posts the result.
        viewModel.updateFilter(accumulate);
        searchRequest.searchNext();
    }

    /**
     * With REQUEST_NOW_SETS_NOW_MODE false and a request present, a past request time is moved to
     * now and the table view model is reloaded. An online-preferred search that keeps the current
     * list always follows.
     */
    public void refresh() {

        StationBoardRequest stationBoardRequest = viewModel.getRequestLiveData().getValue();
        boolean nowMode = AppConfig2.getInstance3().getBoolean("REQUEST_NOW_SETS_NOW_MODE", true);
        if (!nowMode && stationBoardRequest != null) {
            // Move a request time in the past forward to now
            TalnolorDateTime dateNow = new TalnolorDateTime();
            TalnolorDateTime dateOld = stationBoardRequest.getDate();
            // Example: a request at 08:00 checked at 09:30 becomes 09:30. A future time or a null
            // date stays unchanged.
            if (dateOld != null && dateNow.getMillis() > dateOld.getMillis()) {
                stationBoardRequest.setDate(dateNow);
            }
            viewModel.getTableViewModel().reload();
        }
        search(SearchMode.ONLINE_PREFERRED, true);
    }

    /**
     * With a job present, it posts a loading resource that keeps the list, steps to the previous
     * page and reloads the table. Without a job it posts an error resource.
     */
    public void cancel() {
        if (searchRequest != null) {
            viewModel.updateFilter(true);
            searchRequest.searchPrevious();

            viewModel.tableViewModel.reload();
        } else {
            viewModel.showMessage("no data", true);
        }
    }

    /**
     * Does nothing when no request is set. Otherwise loadingState goes true until
     * LoadingSearchCallback resets it.
     */
    public void startNearbySearch() {
        StationBoardRequest destination = viewModel.getRequestLiveData().getValue();
        if (destination != null) {
            viewModel.loadingState.postValue(true);
            RemoteRequestService requestService = new RemoteRequestService(context);
            RelationFavorite saved = FavoriteManager.load().findRelation(destination);
            // A saved relation favorite with a URL request is replayed by URL. Otherwise a map
            // request is built from the current destination.
            if (saved != null && saved.getUrlRequest() != null) {
                requestService.startUrlRequest(saved.getUrlRequest(), new LoadingSearchCallback(this));
            } else {
                requestService.startMapRequest(destination, new LoadingSearchCallback(this));
            }
        }
    }
}
