/*
 * Background request that runs each query of a MultiJourneySearch against the HCI service and
 * delivers one merged location list. doInBackground hands off to postCancelled, which requests the
 * queries in array order. A query whose answer is a single inactive location is requested once
 * more, on a copy that carries that location. The merged list goes to the search's listeners
 * through a JourneyListenerAdapter, followed by onCancel, and exceptions become connection or
 * request errors.
 */
package de.talnolor.data.request.journeysearch;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.Location2;
import de.talnolor.data.request.ContextRequest;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListener;
import de.talnolor.hci.request.LocationRequestBuilder;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.client.HciClient;
import de.talnolor.hci.client.HciServiceFactory;
import de.talnolor.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

class MultiJourneyCallback extends ContextRequest {
    final MultiJourneySearch search;

    private JourneyListenerAdapter listener;

    public MultiJourneyCallback(MultiJourneySearch search) {
        super(search.context);

        this.search = search;
        listener = new JourneyListenerAdapter(search);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onResult(Object result) {
        deliverResults((List<Location2>) result);
    }

    @Override
    protected Object doInBackground() throws de.talnolor.app.TalnolorNetworkException {
        // A network exception from any query stops the remaining queries and propagates out of
        // doInBackground.
        return postCancelled();
    }

    protected List<Location2> postCancelled() throws de.talnolor.app.TalnolorNetworkException {
        List<Location2> result = new ArrayList<>();

        for (JourneyQuery query : search.queries) {
            List<Location2> locations = requestJourneys(query, listener);
            // Example: a query answered by one inactive location L is copied, given location L and
            // requested again. That second answer replaces L and is not checked again.
            if (locations.size() == 1 && locations.get(0).isInactive()) {
                JourneyQuery queryDisambiquated = new JourneyQuery(query);
                queryDisambiquated.setLocation(locations.get(0));
                locations = requestJourneys(queryDisambiquated, listener);
            }
            result.addAll(locations);
        }

        return result;
    }

    @Override
    protected void onError(java.lang.Exception e) {
        if (AppUtils.isDebugBuild()) e.printStackTrace();

        // Network failures go to onConnectionError; every other exception becomes CGI_FAIL and
        // carries the exception's message.
        if (e instanceof TalnolorNetworkException) {
            listener.onConnectionError((TalnolorNetworkException) e);
        } else {
            listener.onRequestError(new RequestErrorInfo(RequestErrorCode.CGI_FAIL, e.getMessage()));
        }
    }

    @Override
    protected void onCancelled() {
        listener.onFinish();
    }

    protected void deliverResults(List<Location2> result) {
        this.listener.onResults(result);
        listener.onCancel();
    }

    /**
     * Request choice: lowFloor gives a rect request, otherwise nonzero flags give a nearby
     * request, otherwise a location match is built with indoorSearch forced false. Example: flags
     * 4 with lowFloor false gives a nearby request, with indoorSearch equal to bikeOnly.
     */
    private List<Location2> requestJourneys(JourneyQuery query, RequestListener listener) throws de.talnolor.app.TalnolorNetworkException {
        LocationRequestBuilder locationRequestBuilder = HciServiceFactory.createService(search.context);

        boolean indoorSearch = query.isBikeOnly();
        HCIRequest request;
        if (query.getFlags() != 0 || query.isLowFloor()) {
            request = query.isLowFloor() ?
                    locationRequestBuilder.createRectRequest(query)
                    : locationRequestBuilder.createNearbyRequest(query);
        } else {
            request = locationRequestBuilder.createLocMatchRequest(query, false);
            indoorSearch = false;
        }
        // getLocation must be non-null here; type 102 selects a client built with the
        // URL_HCI_SERVER_INDOOR key.
        HciClient hciClient = query.getLocation().getType() == 102
                ? new HciClient(search.context, "URL_HCI_SERVER_INDOOR")
                : new HciClient(search.context);
        return locationRequestBuilder.buildAuth().convertLocations(hciClient.execute(httpClient, request, listener), indoorSearch);
    }
}
