/*
 * Receives train search outcomes for the overview screen. Errors become placeholder text, and
 * result lists replace the screen's journeys and redraw the list. Finishing or cancelling ends the
 * progress state.
 */
package de.talnolor.trainsearch.screen;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionResult;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.trainsearch.SearchListener;
import de.talnolor.utils.ErrorMessages;

import java.util.List;

class ResultCallback implements SearchListener {
    final TrainSearchOverviewScreen screen;

    ResultCallback(TrainSearchOverviewScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onRequestError(RequestErrorInfo error) {
        String errorText = ErrorMessages.getErrorMessage(screen.getContext(), error);
        screen.showError(errorText);
    }

    @Override
    public void onConnectionError(TalnolorNetworkException error) {
        // Network failures show a generic message instead of any detail from the exception.
        screen.showError(screen.getContext().getResources().getString(R.string.haf_error_unknown));
    }

    @Override
    public void onCancel() {
        screen.setProgress(false);
        // When exactly one journey is known and the config flag (default true) allows it, its
        // details open at once, parented to the request screen with request code 9.
        if (screen.journeys.size() == 1 && AppConfig2.getInstance3().getBoolean("TRAINSEARCH_INSTANT_DETAILS", true)) {
            Connection directlyToJourney = screen.journeys.get(0);
            screen.openJourney(directlyToJourney, screen.parentScreen4, 9);
        }
    }

    @Override
    public void onFinish() {
        screen.setProgress(false);
    }

    @Override
    public void onResults(List<ConnectionResult> connections) {
        // Replaces the list rather than appending to it, so each delivery shows only its own
        // connections.
        screen.journeys = connections;
        screen.showJourneys();
    }

    @Override
    public void onData(byte[] data) {

    }
}
