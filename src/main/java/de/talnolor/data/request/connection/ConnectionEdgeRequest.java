/*
 * Loads earlier or later connections onto the manager's existing connection set and reports
 * progress to a SearchEndTask. onPreExecute checks the network and the set, marks the shared
 * connection request with the list edge (FIRST for earlier, LAST for later) and starts the end
 * task. doInBackground runs the trip search and stores the raw result on the set at that edge.
 * onResult, onError and onCancelled then route the outcome to the end task. The connectionRequest
 * and connectionSet belong to the manager and are shared with its other requests, so the edge set
 * here is what queryEdge reads back.
 */
package de.talnolor.data.request.connection;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.common.R;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.hci.ConnectionResult;
import de.talnolor.data.request.ContextRequest;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.request.TripRequestBuilder;
import de.talnolor.hci.client.HciClient;
import de.talnolor.hci.client.HciServiceFactory;

/**
 * Fetches earlier or later connections, delegating to {@link SearchEndTask} to process the response.
 */
class ConnectionEdgeRequest extends ContextRequest {

    final ConnectionRequestManager manager;

    private SearchEndTask endTask;
    private final boolean first;

    /**
     * first is true for loadEarlier (edge FIRST) and false for loadLater (edge LAST).
     */
    ConnectionEdgeRequest(ConnectionRequestManager manager, boolean first) {
        super(manager.context);
        this.manager = manager;
        this.first = first;

        endTask = new SearchEndTask(manager, this.first);
    }

    @Override
    protected void onPreExecute() {
        // On failure checkNetwork has already broadcast the error, so this only cancels.
        if (!manager.checkNetwork()) {
            cancel();
            return;
        }

        // Edge loading only extends an existing result, so there is nothing to do without a set.
        if (manager.connectionSet == null) {
            cancel();
            return;
        }
        // This must come after checkNetwork, because a successful check resets the travel profile
        // to null and would erase the edge.
        manager.connectionRequest.setTravelProfile(first ? ListEdge.FIRST : ListEdge.LAST);

        endTask.executeNow();
    }

    @Override
    protected Object doInBackground() throws de.talnolor.app.TalnolorNetworkException {
        return queryEdge();
    }

    protected ConnectionSet2 queryEdge() throws de.talnolor.app.TalnolorNetworkException {
        final TripRequestBuilder tripRequestBuilder = HciServiceFactory.createAltService(manager.context);
        final HCIRequest requestCallable = tripRequestBuilder.createTripSearch(manager.connectionRequest);
        // The end task is passed as the client's listener, so it receives progress while the
        // request runs.
        final HCIResult raw = new HciClient(manager.context).execute(httpClient, requestCallable, endTask);

        // A null response leaves the set unchanged, and the same set is returned either way, so
        // handleEdge still runs.
        if (raw != null) {
            switch (manager.connectionRequest.getTravelProfile()) {
                case FIRST:
                    ((ConnectionResult) manager.connectionSet).setFirstResult(raw);
                    break;
                case LAST:
                    ((ConnectionResult) manager.connectionSet).setLastResult(raw);
                    break;
            }
        }
        return manager.connectionSet;
    }

    protected void handleEdge(ConnectionSet2 result) {
        if (result.getRequestParams() != null && result.getRequestParams().isFailure()) {
            endTask.onRequestError(result.getRequestParams());
        } else {
            // The request's listeners (ActionTask and the screens) take onCancel as the end of a completed
            // request and onFinish as a cancelled one.
            endTask.onCancel();
        }
    }

    @Override
    protected void onCancelled() {
        endTask.onFinish();
    }

    @Override
    protected void onError(Exception e) {
        // Network exceptions are passed on as they are; any other exception is reported as
        // CGI_FAIL with a localized message.
        if (e instanceof TalnolorNetworkException) {
            endTask.onConnectionError((TalnolorNetworkException) e);
        } else {
            endTask.onRequestError(new RequestErrorInfo(RequestErrorCode.CGI_FAIL, manager.context.getString(R.string.haf_error_code_SYNC_INVALID)));
        }
    }

    @Override
    protected void onResult(Object result) {
        handleEdge((ConnectionSet2) result);
    }
}
