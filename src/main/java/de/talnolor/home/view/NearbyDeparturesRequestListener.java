/*
 * Passed to the nearby departures request to turn its outcomes into the view's errorMessage text;
 * the message is only stored here, not displayed. Raw data and cancellation callbacks are ignored.
 */
package de.talnolor.home.view;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListener;
import de.talnolor.utils.ErrorMessages;

/**
 * Stores the error message of the nearby departures request
 */
class NearbyDeparturesRequestListener implements RequestListener {

    final HomeModuleNearbyDeparturesView nearbyDeparturesView;

    NearbyDeparturesRequestListener(HomeModuleNearbyDeparturesView nearbyDeparturesView) {
        this.nearbyDeparturesView = nearbyDeparturesView;
    }

    @Override
    public void onData(byte[] bytes) {
    }

    /**
     * Each callback overwrites the message, so the last one to run decides the stored text.
     */
    @Override
    public void onRequestError(RequestErrorInfo requestErrorInfo) {
        nearbyDeparturesView.errorMessage = ErrorMessages.forRequestError(nearbyDeparturesView.app.getContext(), requestErrorInfo);
    }

    @Override
    public void onConnectionError(TalnolorNetworkException e) {
        nearbyDeparturesView.errorMessage = ErrorMessages.forNetworkError(nearbyDeparturesView.app.getContext(), e);
    }

    /**
     * onFinish replaces any earlier stored text with the cancelled-search string.
     */
    @Override
    public void onFinish() {
        nearbyDeparturesView.errorMessage = nearbyDeparturesView.app.getContext().getString(R.string.haf_search_cancelled);
    }

    @Override
    public void onCancel() {
    }

}
