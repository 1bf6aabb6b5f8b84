/*
 * Turns a ConnectionTask's events into Resource values on the controller's two LiveData objects:
 * list actions go to resultLiveData, and REFRESH_SINGLE goes to detailLiveData. An action posts
 * loading when it starts, loading with new data as sets arrive, and success when done. Errors and
 * onFinish post an error to both objects. currentResult and lastSearchResult carry data between
 * these callbacks.
 */
package de.talnolor.planner;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.Resource;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.connection.ConnectionAction;
import de.talnolor.data.request.connection.NoOpConnectionListener;
import de.talnolor.utils.ErrorMessages;

class SearchStateListener extends NoOpConnectionListener {
    final PlannerController controller;
    /**
     * Set by onConnectionLoaded and cleared at each action start, so a REFRESH_SINGLE that loads
     * no connection posts success with null.
     */
    private Connection2 lastSearchResult;

    SearchStateListener(PlannerController controller) {
        this.controller = controller;
    }

    @Override
    public void onAction(ConnectionAction action) {
        lastSearchResult = null;
        switch (action) {
            case SEARCH:
            case REFRESH_ALL:
            case SCROLL_UP:
            case SCROLL_DOWN:
                // The previous set is kept as data while the new action loads.
                controller.resultLiveData.postValue(Resource.loading(controller.currentResult));
                break;
            case REFRESH_SINGLE:
                controller.detailLiveData.postValue(Resource.loading(null));
                break;
        }
    }

    @Override
    public void onActionLoaded(ConnectionAction action, ConnectionSet2 connectionSet) {
        controller.currentResult = connectionSet;
        // Still loading until onActionDone, but observers already get the new set.
        controller.resultLiveData.postValue(Resource.loading(controller.currentResult));
    }

    @Override
    public void onConnectionLoaded(Connection2 journey, ConnectionSet2 connectionSet) {
        lastSearchResult = journey;
        // Also updates the set, so the next list post carries it.
        controller.currentResult = connectionSet;
    }

    @Override
    public void onActionDone(ConnectionAction action) {
        switch (action) {
            case SEARCH:
            case REFRESH_ALL:
            case SCROLL_UP:
            case SCROLL_DOWN:
                controller.resultLiveData.postValue(Resource.success(controller.currentResult));
                break;
            case REFRESH_SINGLE:
                controller.detailLiveData.postValue(Resource.success(lastSearchResult));
                break;
        }
    }

    @Override
    public void onRequestError(RequestErrorInfo errorInfo) {
        // Request errors drop the current set, so the list error carries null; connection errors
        // keep it.
        controller.currentResult = null;
        postMessage(ErrorMessages.createMessage(controller.context, errorInfo));
    }

    @Override
    public void onConnectionError(TalnolorNetworkException e) {
        postMessage(ErrorMessages.createMessage(controller.context, e));
    }

    @Override
    public void onFinish() {
        // The cancelled message is posted as an error to both LiveData objects.
        postMessage(controller.context.getString(R.string.haf_search_cancelled));
    }

    private void postMessage(String s) {
        // Both objects get the error, whichever action failed: the list keeps currentResult and
        // the details get null.
        controller.resultLiveData.postValue(Resource.error(s, controller.currentResult));
        controller.detailLiveData.postValue(Resource.error(s, null));
    }
}
