/*
 * Toast-showing listener for P2W download requests. On request error, connection error, cancel or
 * finish it first runs the base ToastRequestListener handling, then posts EnableControlsRunnable
 * to re-enable the download controls on the main thread.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.remote.ToastRequestListener;

/**
 * Listener for P2W download requests.
 */
class RequestStateListener extends ToastRequestListener {
    final ConnectionOverviewScreen planner;

    RequestStateListener(ConnectionOverviewScreen planner) {
        super(planner.getContext());
        this.planner = planner;
    }

    @Override
    public void onRequestError(RequestErrorInfo error) {
        super.onRequestError(error);
        refreshState();
    }

    @Override
    public void onConnectionError(TalnolorNetworkException e) {
        super.onConnectionError(e);
        refreshState();
    }

    @Override
    public void onCancel() {
        super.onCancel();
        refreshState();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        refreshState();
    }

    /**
     * Every end state, success or failure, leads here, so the download controls are re-enabled in
     * each case.
     */
    private void refreshState() {
        planner.postOnMainThread(new EnableControlsRunnable(this));
    }
}
