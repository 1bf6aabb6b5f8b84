/*
 * Extends the manager's connection set forward or backward from the scroll context stored in it,
 * reporting through a ScrollTask. onPreExecute requires a set, starts the task, and cancels when
 * the set has nothing more in that direction or the network check fails. The background step sends
 * a trip search with the scroll context and turns a service error into a RequestException.
 * handleResult merges the response into the set at the matching end. Errors and cancellation go to
 * the same listener.
 */
package de.talnolor.data.request.connection;

import android.support.annotation.NonNull;

import de.talnolor.common.R;
import de.talnolor.data.hci.ConnectionResult;
import de.talnolor.data.hci.HciMessageConverter;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.request.ContextRequest;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestException;
import de.talnolor.data.request.RequestListener;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.request.TripRequestBuilder;
import de.talnolor.hci.client.HciClient;
import de.talnolor.hci.client.HciServiceFactory;

/**
 * Implementation of a scrolling task processing the request in {@link ContextRequest}.
 */
class ConnectionScrollRequest extends ContextRequest {

    private final boolean forward;
    final ConnectionRequestManager manager;
    private ActionTask resultListener;

    ConnectionScrollRequest(ConnectionRequestManager manager, boolean forward) {
        super(manager.context);
        this.manager = manager;
        this.forward = forward;
        resultListener = new ScrollTask(manager, this.forward);
    }

    @Override
    protected void onPreExecute() {
        // getScrollContext below casts the set, so a request without a set is cancelled before
        // anything starts.
        if (manager.connectionSet == null) {
            cancel();
            return;
        }

        // start task
        resultListener.executeNow();

        // Forward scrolling requires the set to have later connections, and backward scrolling
        // earlier ones. Otherwise SCROLL_NOT_POSSIBLE is reported.
        if (forward ? !manager.connectionSet.hasLater() : !manager.connectionSet.hasEarlier()) {
            resultListener.onRequestError(new RequestErrorInfo(RequestErrorCode.SCROLL_NOT_POSSIBLE, "", "Scrolling not possible"));
            cancel();
        }

        // check network
        if (!manager.checkNetwork()) {
            cancel();
        }
    }

    @Override
    protected Object doInBackground() throws RequestException, de.talnolor.app.TalnolorNetworkException {
        return executeScroll();
    }

    protected HCIResult executeScroll() throws RequestException, de.talnolor.app.TalnolorNetworkException {
        return queryHci(resultListener);
    }

    HCIResult queryHci(@NonNull RequestListener listener) throws RequestException, de.talnolor.app.TalnolorNetworkException {
        TripRequestBuilder tripRequestBuilder = HciServiceFactory.createAltService(manager.context);
        // forward selects which of the set's two stored scroll contexts is sent.
        String context = ((ConnectionResult) manager.connectionSet).getScrollContext(forward);

        HCIRequest requestCallable = tripRequestBuilder.searchTrip(manager.connectionRequest, context);
        HCIResult requestResult = new HciClient(manager.context).execute(httpClient, requestCallable, listener);
        // Only the first service result's error is converted; a non-null error is thrown so that
        // onError reports it through the RequestException branch.
        RequestErrorInfo requestError = HciMessageConverter.convertResult(requestResult, requestResult.getSvcResL().get(0).getErr());
        if (requestError != null) {
            throw new RequestException(requestError);
        }
        return requestResult;
    }

    @Override
    protected void onCancelled() {
        resultListener.onFinish();
    }

    @Override
    protected void onError(Exception ex) {
        if (ex instanceof TalnolorNetworkException) {
            resultListener.onConnectionError((TalnolorNetworkException) ex);
        } else if (ex instanceof RequestException) {
            resultListener.onRequestError(((RequestException) ex).getError());
        } else {
            resultListener.onRequestError(new RequestErrorInfo(RequestErrorCode.CGI_FAIL, manager.context.getString(R.string.haf_error_code_SYNC_INVALID)));
        }
    }

    protected void handleResult(HCIResult result) {
        // searchConnections nulls the set before a new search starts, so a scroll result that
        // arrives afterwards is dropped without any callback.
        if (manager.connectionSet != null) {
            ((ConnectionResult) manager.connectionSet).addResult(result, forward);
            if (manager.connectionSet.getRequestParams() != null && manager.connectionSet.getRequestParams().isFailure()) {
                resultListener.onRequestError(manager.connectionSet.getRequestParams());
            } else {
                // The request's listeners (ActionTask and the screens) take onCancel as the end of a completed
                // request and onFinish as a cancelled one.
                resultListener.onCancel();
            }
        }
    }

    @Override
    protected void onResult(Object result) {
        handleResult((HCIResult) result);
    }
}
