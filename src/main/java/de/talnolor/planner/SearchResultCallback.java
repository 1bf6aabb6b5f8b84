/*
 * Forwards the outcome of a ConnectionInputRequest to a ResultCallback. It first clears the
 * loading state through the controller, which also cancels a pending loading timer.
 */
package de.talnolor.planner;

import android.support.annotation.NonNull;

import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.SearchResult;
import de.talnolor.data.request.SearchResultListener;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.ErrorMessages;

class SearchResultCallback implements SearchResultListener {

    final PlannerController controller;
    final ResultCallback callback;

    SearchResultCallback(PlannerController controller, ResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onComplete(@NonNull RequestParams result) {
        // Runs before the callback in both paths, so loading is off when the caller handles the
        // result.
        controller.setLoadingVisible(false);
        // The result is cast to ConnectionRequest, so the loader must complete with that type.
        callback.onConnectionResult((ConnectionRequest) result);
    }

    @Override
    public void onFailed(RequestParams request, SearchResult errorResult, Location2 dest) {
        controller.setLoadingVisible(false);
        // The message is built from the error result and the destination using the controller's
        // context.
        callback.onErrorMessage(ErrorMessages.createMessage(controller.context, errorResult, dest));
    }

}
