/*
 * Toast-based request listener for the nearby search started by StationTableSearch. Each end event
 * (request error, connection error, cancel, finish) first runs the superclass handling and then
 * posts false to the view model's loadingState, which startNearbySearch sets to true.
 */
package de.talnolor.location.stationtable;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.remote.ToastRequestListener;

class LoadingSearchCallback extends ToastRequestListener {

    final StationTableSearch controller;

    LoadingSearchCallback(StationTableSearch controller) {
        super(controller.context);

        this.controller = controller;
    }

    @Override
    public void onRequestError(RequestErrorInfo errorInfo) {
        super.onRequestError(errorInfo);
        resetLoading();
    }

    @Override
    public void onConnectionError(TalnolorNetworkException e) {
        super.onConnectionError(e);
        resetLoading();
    }

    @Override
    public void onCancel() {
        super.onCancel();
        resetLoading();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        resetLoading();
    }

    private void resetLoading() {
        // postValue is used, so this is safe to call from a background thread, and observers see
        // the change later on the main thread.
        controller.viewModel.loadingState.postValue(false);
    }
}
