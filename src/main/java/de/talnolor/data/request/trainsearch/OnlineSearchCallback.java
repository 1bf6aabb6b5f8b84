/*
 * Executes one prepared HCI request for an OnlineSearch and reports the journey matches through a
 * SearchListenerAdapter bound to that search. A null response or an empty list becomes a
 * TRAINSEARCH_EMPTY_RESULT error, and onCancel follows either way.
 */
package de.talnolor.data.request.trainsearch;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.common.R;
import de.talnolor.data.ConnectionResult;
import de.talnolor.data.request.ContextRequest;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.client.HciClient;

import java.util.List;

class OnlineSearchCallback extends ContextRequest {
    final OnlineSearch outer;

    private SearchListener listener;
    private HCIRequest request;

    public OnlineSearchCallback(OnlineSearch outer, HCIRequest request) {
        super(outer.context);

        this.outer = outer;
        this.request = request;
        listener = new SearchListenerAdapter(outer);
    }

    @Override
    protected void onPreExecute() {
        // Re-checks connectivity at execution time; when the device is offline the request is
        // cancelled and the error reported.
        RequestErrorInfo error = outer.buildError();

        if (error.isFailure()) {
            cancel();
            listener.onRequestError(error);
        }
    }

    @Override
    protected List<ConnectionResult> doInBackground() throws de.talnolor.app.TalnolorNetworkException {
        return postCancelled();
    }

    protected List<ConnectionResult> postCancelled() throws de.talnolor.app.TalnolorNetworkException {
        HciClient hciClient = new HciClient(outer.context);
        HCIResult hciResult = hciClient.execute(httpClient, request, listener);

        // A null response yields null, not an empty list.
        return hciResult != null ? outer.hciClient.getResultParser().getJourneyMatches(hciResult) : null;
    }

    protected void deliverResults(List<ConnectionResult> result) {
        // Example: zero matches produce the error and then onCancel, not an empty onResults.
        if (result == null || result.size() <= 0) {
            listener.onRequestError(new RequestErrorInfo(RequestErrorCode.TRAINSEARCH_EMPTY_RESULT, null));
        } else {
            listener.onResults(result);
        }
        listener.onCancel();
    }

    @Override
    protected void onError(java.lang.Exception e) {
        if (e instanceof TalnolorNetworkException) {
            listener.onConnectionError((TalnolorNetworkException) e);
        } else {
            // Non-network failures get CGI_FAIL with a localized resource message instead of the
            // exception text.
            listener.onRequestError(new RequestErrorInfo(RequestErrorCode.CGI_FAIL, outer.context.getString(R.string.haf_error_linfo_msg)));
        }
    }

    @Override
    protected void onCancelled() {
        listener.onFinish();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onResult(Object result) {
        deliverResults((List) result);
    }
}
