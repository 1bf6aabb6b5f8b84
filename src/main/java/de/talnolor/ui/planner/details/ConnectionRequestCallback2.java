/*
 * Receives the outcome of a connection search and hands it back to the request screen. On failure
 * it ends the screen's request state, shows an error toast only while the screen is visible, and
 * clears the running search task. On success it stores the returned request, posts a runnable that
 * loads it on the main thread, and then ends the request state and clears the task.
 */
package de.talnolor.ui.planner.details;

import android.support.annotation.NonNull;

import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.SearchResult;
import de.talnolor.data.request.SearchResultListener;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.ErrorMessages;
import de.talnolor.utils.ViewUtils;

class ConnectionRequestCallback2 implements SearchResultListener {

    final ConnectionRequestScreen planner;

    /**
     * Handed on by the posted result runnable to loadConnection.
     */
    final boolean showResult;

    ConnectionRequestCallback2(ConnectionRequestScreen planner, boolean showResult) {
        this.planner = planner;
        this.showResult = showResult;
    }

    @Override
    public void onFailed(RequestParams addRequests, SearchResult reason, Location2 addInfo) {
        planner.finishRequest(false);

        if (planner.isVisible()) {
            ViewUtils.showToast(planner.getContext(), ErrorMessages.getErrorMessage(planner.getContext(), reason, addInfo), true);
        }

        // With the task cleared, the blank menu action no longer takes the cancel-search branch.
        planner.searchTask = null;
    }

    @Override
    public void onComplete(@NonNull RequestParams request) {
        planner.setConnection((ConnectionRequest) request);
        planner.postOnMainThread(new ConnectionResultRunnable2(this, request));
        planner.finishRequest(false);

        planner.searchTask = null;
    }
}
