/*
 * Listener for one nearby load. Request and connection errors become user messages shown in the
 * empty view, and errorShown remembers this so that a later onCancel does not replace the error
 * text with the no-locations text. onFinish stops the refresh spinner.
 */
package de.talnolor.ui.screens;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListener;
import de.talnolor.utils.ErrorMessages;

class NearbyRequestCallback implements RequestListener {
    final NearbyLocationsScreen screen;
    private boolean errorShown;

    NearbyRequestCallback(NearbyLocationsScreen screen) {
        this.screen = screen;
        errorShown = false;
    }

    @Override
    public void onRequestError(RequestErrorInfo requestErrorInfo) {
        setMessage(ErrorMessages.getErrorMessage(screen.getContext(), requestErrorInfo));
    }

    @Override
    public void onConnectionError(TalnolorNetworkException talnolorNetworkException) {
        setMessage(ErrorMessages.getErrorMessage(screen.getContext(), talnolorNetworkException));
    }

    private void setMessage(CharSequence message) {
        errorShown = true;
        screen.showMessage(message);
    }

    @Override
    public void onCancel() {
        // ShowResultsRunnable calls onCancel before setting items, so this text becomes the empty
        // view's text if the result list is empty.
        if (!errorShown) {
            screen.emptyView.setText(screen.getContext().getString(R.string.haf_no_locations_nearby));
        }
    }

    @Override
    public void onFinish() {
        screen.setRefreshing(false);
    }

    @Override
    public void onData(byte[] bArr) {
    }
}
