/*
 * Handles the outcome of resolving locations for a train search request. On failure it shows an
 * error toast built from the cause and the failed location. On success it pushes a new overview
 * screen on top of the request screen and starts the search there.
 */
package de.talnolor.trainsearch.screen;

import android.support.annotation.NonNull;

import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.SearchResult;
import de.talnolor.data.request.SearchResultListener;
import de.talnolor.data.request.trainsearch.TrainSearchQuery;
import de.talnolor.utils.ErrorMessages;
import de.talnolor.utils.ViewUtils;

class SearchCallback implements SearchResultListener {
    final TrainSearchRequestScreen screen;
    /**
     * Forwarded as the tryOnline argument of loadRequest.
     */
    private final boolean showProgress;

    SearchCallback(TrainSearchRequestScreen screen, boolean showProgress) {
        this.screen = screen;
        this.showProgress = showProgress;
    }

    @Override
    public void onFailed(RequestParams request, SearchResult errorCause, Location2 failedLocation) {
        String errorText = ErrorMessages.getSearchErrorMessage(screen.getContext(), errorCause, failedLocation);
        ViewUtils.showToast(screen.talnolorContext.getContext(), errorText, true);
    }

    @Override
    public void onComplete(@NonNull RequestParams params) {
        TrainSearchOverviewScreen overviewScreen = new TrainSearchOverviewScreen(screen.talnolorContext, screen);
        screen.talnolorContext.getFragmentStackManager().pushFragmentAt(overviewScreen, screen, 7);
        // The params are cast back to TrainSearchQuery, the type the request screen hands to the
        // location task.
        overviewScreen.loadRequest((TrainSearchQuery) params, showProgress);
    }

}
