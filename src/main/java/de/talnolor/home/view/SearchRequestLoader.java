/*
 * Resolves the search text and the view's location into request candidates, then acts on the first
 * candidate on the main thread. A connection request opens the connection request screen. A
 * station board request is launched only when its start location has type 1. With no candidates, a
 * no-result toast is shown. Request errors open a dialog, and the other callbacks are ignored.
 */
package de.talnolor.home.view;

import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListener;
import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.location.departure.RequestLauncher;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.LocationRequests;
import de.talnolor.ui.planner.details.ConnectionRequestScreen;
import de.talnolor.utils.ContextUtils;

import java.util.List;

class SearchRequestLoader implements RequestListener, Runnable {
    final HomeModuleOneFieldSearchView searchView;
    private String query;

    SearchRequestLoader(HomeModuleOneFieldSearchView view, String query) {
        this.query = query;
        searchView = view;
    }

    @Override
    public void onData(byte[] bytes) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConnectionError(TalnolorNetworkException exception) {
    }

    @Override
    public void onRequestError(RequestErrorInfo errorInfo) {
        ContextUtils.runOnMainThread(new ErrorDialogRunnable(this, errorInfo));
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void run() {
        // The candidates are returned directly, while errors arrive through this listener's
        // onRequestError.
        List<RequestParams> requestParams = LocationRequests.queryLocations(searchView.getContext(), query, searchView.location, HttpClientFactory.create(searchView.getContext()), this);
        if (requestParams != null && requestParams.size() > 0) {
            // Only the first candidate is used; any others are ignored.
            final RequestParams bestMatch = requestParams.get(0);
            ContextUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
            if (bestMatch instanceof ConnectionRequest) {
                ConnectionRequestScreen.openConnectionRequest(searchView.app.getFragmentStackManager(), searchView.app, (ConnectionRequest) bestMatch, true, null, true, false);
            } else if (bestMatch instanceof StationBoardRequest) {
                StationBoardRequest stationBoardRequest = (StationBoardRequest) bestMatch;
                // Any other request type, or a station board request whose start location is null
                // or has another type, does nothing and shows no toast.
                if (stationBoardRequest.getStartLocation() != null && stationBoardRequest.getStartLocation().getType() == 1)
                    RequestLauncher.startRequest(searchView.app.getActivity(), searchView.app.getFragmentStackManager(), searchView.app.getPermissionHandler(), (StationBoardRequest) bestMatch, true);
            }
            }
            });
        } else {
            ContextUtils.runOnMainThread(new NoResultToast(this));
        }
    }
}
