/*
 * Listener on the station board search job that turns its events into resources on the view model.
 * A first or updated result is posted as a success that replaces the current data. A request or
 * connection error is formatted into localized text and posted as an error resource.
 */
package de.talnolor.location.stationtable;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.ConnectionList;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.hybrid.SearchListener;
import de.talnolor.utils.ErrorMessages;

class SearchCallback implements SearchListener {

    final StationTableSearch controller;

    SearchCallback(StationTableSearch controller) {
        this.controller = controller;
    }

    @Override
    public void onResultAvailable(ConnectionList result) {
        // The new result replaces the old list; nothing is merged here.
        controller.viewModel.postResult(result);
    }

    @Override
    public void onResultUpdated(ConnectionList result) {
        controller.viewModel.postResult(result);
    }

    @Override
    public void onRequestError(RequestErrorInfo errorInfo) {
        String errorText = ErrorMessages.format(controller.context, errorInfo);
        // accumulate is true, so the list already shown stays in the error resource.
        controller.viewModel.showMessage(errorText, true);
    }

    @Override
    public void onConnectionError(TalnolorNetworkException e) {
        String errorText = ErrorMessages.format(controller.context, e);
        controller.viewModel.showMessage(errorText, true);
    }

    @Override
    public void onFinish() {
        controller.viewModel.showMessage(controller.context.getString(R.string.haf_search_cancelled), true);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onData(byte[] bytes) {

    }
}
