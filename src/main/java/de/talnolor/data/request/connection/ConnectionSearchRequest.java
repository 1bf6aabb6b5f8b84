/*
 * Runs the initial or refreshing connection search and stores the result as the manager's
 * connection set. onPreExecute starts an ActionTask for SEARCH or REFRESH_ALL and cancels if the
 * network check fails. executeSearch refuses indoor searches when the indoor server flag is off.
 * queryHci then fills a missing start or target from a VN trip, sends the trip search with the
 * manager's favourite locations, can revitalize the request's locations from the response, and
 * converts it to a ConnectionSet2. The outcome reaches the ActionTask through onResult, onError or
 * onCancelled.
 */
package de.talnolor.data.request.connection;

import android.support.annotation.NonNull;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.app.MainConfig;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.HistoryUpdate;
import de.talnolor.data.Location2;
import de.talnolor.data.request.ContextRequest;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListener;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.request.TripRequestBuilder;
import de.talnolor.net.ConnectionReconstructor;
import de.talnolor.net.HttpClient;
import de.talnolor.hci.client.HciClient;
import de.talnolor.hci.client.HciServiceFactory;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.LocationRevitalizer;

import java.util.HashMap;
import java.util.List;

/**
 * Implementation of the basic search of connections.
 */
class ConnectionSearchRequest extends ContextRequest {

    final ConnectionRequestManager manager;
    /**
     * true when started from refreshAll, false for a new search or a favourites load.
     */
    final boolean refresh;

    final ActionTask resultListener;

    ConnectionSearchRequest(ConnectionRequestManager manager, boolean refresh) {
        super(manager.context);
        this.manager = manager;
        this.refresh = refresh;

        // setup result listener
        resultListener = new ActionTask(this.manager, this.refresh ? ConnectionAction.REFRESH_ALL : ConnectionAction.SEARCH);
    }

    @Override
    protected void onPreExecute() {

        // start the receiver
        resultListener.executeNow();

        // check network
        if (!manager.checkNetwork()) {
            cancel();
        }
    }

    @Override
    protected Object doInBackground() throws de.talnolor.app.TalnolorNetworkException {
        return executeSearch();
    }

    protected ConnectionSet2 executeSearch() throws de.talnolor.app.TalnolorNetworkException {
        if (manager.connectionRequest.isIndoor() && !MainConfig.getInstance2().getFlag("URL_HCI_SERVER_INDOOR")) {
            // This is thrown in the background step, so onError reports it as CGI_FAIL with this
            // message.
            throw new UnsupportedOperationException("Indoor-search requested even though it is not configured!");
        }
        // Assigned on the background thread so that scroll, edge and refresh requests find the new
        // set on the manager.
        manager.connectionSet = queryHci(resultListener);
        return manager.connectionSet;
    }

    ConnectionSet2 queryHci(@NonNull RequestListener listener) throws de.talnolor.app.TalnolorNetworkException {
        // reconstruct locations from vn-trip
        if ((manager.connectionRequest.getStartLocation() == null || manager.connectionRequest.getTarget() == null) &&
                manager.connectionRequest.getVnParameter() != null) {
            // resolveLocations writes into the shared request, so the query built below uses the
            // filled-in locations.
            resolveLocations(listener, httpClient);
        }

        // build query
        final TripRequestBuilder tripRequestBuilder = HciServiceFactory.createAltService(manager.context);
        // manager.locations is the list of marked favourite places collected in loadFavorites.
        final HCIRequest request = tripRequestBuilder.searchTripWithVia(manager.connectionRequest, manager.locations, null);
        // The indoor server key is passed only for indoor requests; otherwise null is passed.
        final HciClient hciClient = new HciClient(manager.context, manager.connectionRequest.isIndoor() ? "URL_HCI_SERVER_INDOOR" : null);
        final HCIResult requestResult = hciClient.execute(httpClient, request, listener);


        // This runs only with the HISTORY_UPDATE_IN_SEARCH flag on, both ends set and request
        // variant "OV".
        if (MainConfig.getInstance2().getBoolean("HISTORY_UPDATE_IN_SEARCH", false) && manager.connectionRequest.getStartLocation() != null && manager.connectionRequest.getTarget() != null && manager.connectionRequest.getRequestVariant().equals("OV")) {
            // Keys are the locations' unique keys, so a location that appears twice ends up as one
            // entry; null vias are skipped.
            HashMap<String, Location2> localLocationHashMap = new HashMap<String, Location2>();
            localLocationHashMap.put(manager.connectionRequest.getStartLocation().getUniqueKey(), manager.connectionRequest.getStartLocation());
            localLocationHashMap.put(manager.connectionRequest.getTarget().getUniqueKey(), manager.connectionRequest.getTarget());
            for (int viaIndex = 0; viaIndex < manager.connectionRequest.getViaCount(); viaIndex++) {
                if (manager.connectionRequest.getViaLocation(viaIndex) != null) {
                    localLocationHashMap.put(manager.connectionRequest.getViaLocation(viaIndex).getUniqueKey(), manager.connectionRequest.getViaLocation(viaIndex));
                }
            }
            List<HistoryUpdate> historyUpdates = tripRequestBuilder.parseResult(requestResult);
            LocationRevitalizer locationRevitalizer = new LocationRevitalizer();
            locationRevitalizer.revitalizeConnectionLocations(historyUpdates, localLocationHashMap, manager.connectionRequest, manager.context);
        }

        // handleConnectionSet later checks the request params of the returned set for a failure.
        return tripRequestBuilder.getConverter().create(requestResult, manager.connectionRequest);
    }

    @Override
    protected void onError(Exception e) {
        if (e instanceof TalnolorNetworkException) {
            resultListener.onConnectionError((TalnolorNetworkException) e);
        } else {
            // Any other exception, including the indoor refusal above, becomes CGI_FAIL carrying
            // the exception's message.
            resultListener.onRequestError(new RequestErrorInfo(RequestErrorCode.CGI_FAIL, e.getMessage()));
        }
        if (ContextUtils.isDebugBuild()) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCancelled() {
        resultListener.onFinish();
    }

    protected void handleConnectionSet(ConnectionSet2 result) {
        // A null set produces no callback at all.
        if (result == null) {
            return;
        }

        if (result.getRequestParams() != null && result.getRequestParams().isFailure()) {
            resultListener.onRequestError(result.getRequestParams());
        } else {
            // The request's listeners (ActionTask and the screens) take onCancel as the end of a completed
            // request and onFinish as a cancelled one.
            resultListener.onCancel();
        }
    }

    @Override
    protected void onResult(Object result) {
        handleConnectionSet((ConnectionSet2) result);
    }

    private void resolveLocations(RequestListener listener, HttpClient client) {
        // Errors and cancellation from the reconstruction reach the listener through
        // SearchCallbackWrapper, which drops onFinish and onData.
        Connection2 route = ConnectionReconstructor.reconstruct(manager.context, manager.connectionRequest, client, new SearchCallbackWrapper(this, listener));
        if (route != null) {
            if (manager.connectionRequest.getStartLocation() == null) {
                manager.connectionRequest.setStartLocation(route.getDeparture().getLocation());
            }
            if (manager.connectionRequest.getTarget() == null) {
                manager.connectionRequest.setTarget(route.getArrival().getLocation());
            }
        }
    }
}
