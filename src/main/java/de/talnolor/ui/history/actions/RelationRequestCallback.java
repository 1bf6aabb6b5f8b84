/*
 * Listener for a relation favourite's URL request. Each of the four end events (request error,
 * connection error, cancel and finish) first runs the toast-showing base behaviour and then clears
 * the row's loading indicator on the main thread.
 */
package de.talnolor.ui.history.actions;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.remote.ToastRequestListener;
import de.talnolor.ui.history.view.RelationHistoryItemView;
import de.talnolor.utils.ContextUtils;

class RelationRequestCallback extends ToastRequestListener
{
    final RelationHistoryAction outer;
    final RelationHistoryItemView view;

    public RelationRequestCallback(RelationHistoryAction outer, RelationHistoryItemView view)
    {
        // The base listener needs a Context, which it takes from the action's host.
        super(outer.app.getContext());

        this.outer = outer;
        this.view = view;
    }

    @Override
    public void onRequestError(RequestErrorInfo errorInfo)
    {
        super.onRequestError(errorInfo);
        refreshLoading();
    }

    @Override
    public void onConnectionError(TalnolorNetworkException errorInfo)
    {
        super.onConnectionError(errorInfo);
        refreshLoading();
    }

    @Override
    public void onCancel()
    {
        super.onCancel();
        refreshLoading();
    }

    @Override
    public void onFinish()
    {
        super.onFinish();
        refreshLoading();
    }

    private void refreshLoading()
    {
        // Posting to the main thread lets these callbacks run on any thread and still update the
        // view.
        ContextUtils.runOnMainThread(new LoadingResetRunnable(this));
    }
}
