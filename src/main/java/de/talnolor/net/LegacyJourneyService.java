package de.talnolor.net;

import android.content.Context;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.app.MainConfig;
import de.talnolor.data.ConnectionResult;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListener;
import de.talnolor.data.request.trainsearch.TrainSearchQuery;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.request.TrainSearchRequestBuilder;
import de.talnolor.hci.client.HciClient;
import de.talnolor.hci.client.HciServiceFactory;

import java.util.List;

/**
 * Queries train searches via HCI
 */
@Deprecated
public class LegacyJourneyService {

    /**
     * Query journeys via HCI
     *
     * @param ctx      the application context
     * @param query    the current search
     * @param client   the http client
     * @param listener an error listener
     * @return a list of resulting journeys
     */
    public static List<ConnectionResult> queryJourneys(Context ctx, TrainSearchQuery query, HttpClient client, RequestListener listener) {
        // Returns null when HCI is disabled, when the request was cancelled, or after any error
        // has been reported.
        if (MainConfig.getInstance2().isHciEnabled()) {
            TrainSearchRequestBuilder request;
            try {
                request = HciServiceFactory.createTripService(ctx);
                HCIRequest hciRequest = request.buildTrainSearchRequest(query);
                HCIResult result = new HciClient(ctx).execute(client, hciRequest, listener);
                return request.getResultParser().getJourneyMatches(result);
            }
            catch (TalnolorNetworkException e) { // Normal user cancellation is no error
                // A network exception after the client was cancelled is a user cancellation and is
                // not reported.
                if (client.isCancelled()) {
                    return null;
                }
                // Errors are reported only through the listener; without one, the caller only sees
                // null.
                if (listener != null) {
                    RequestCallbacks.postError(listener, e);
                }
            }
            catch (Throwable e) { // Something went horribly wrong
                if (listener != null) {
                   RequestCallbacks.postResult(listener, new RequestErrorInfo(RequestErrorCode.CGI_FAIL, e.getMessage()));
                }
            }
        }
        return null;
    }

    /**
     * Query journeys via HCI
     *
     * @param ctx      the application context
     * @param query    the current search
     * @param client   the http client
     * @param listener an error listener
     * @return a list of resulting journeys
     */
    public static List<ConnectionResult> queryJourneysFromRequest(Context ctx, TrainSearchQuery query, HttpClient client, RequestListener listener) {
        // Same result and error rules as queryJourneys.
        if (MainConfig.getInstance2().isHciEnabled()) {
            TrainSearchRequestBuilder request;
            try {
                request = HciServiceFactory.createTripService(ctx);
                HCIRequest hciRequest;
                // A query with a reference is sent as a reference request; otherwise a plain query
                // request is built.
                if (query.getJourneyId() != null) {
                    hciRequest = request.buildReferenceRequest(query);
                } else {
                    hciRequest = request.buildQueryRequest(query);
                }
                HCIResult result = new HciClient(ctx).execute(client, hciRequest, listener);
                return request.getResultParser().getJourneyMatches(result);
            }
            catch (TalnolorNetworkException e) { // Normal user cancellation is no error
                // A network exception after cancellation returns null without notifying the
                // listener.
                if (client.isCancelled()) {
                    return null;
                }
                if (listener != null) {
                    RequestCallbacks.postError(listener, e);
                }
            }
            catch (Throwable e) { // Something went horribly wrong
                if (listener != null) {
                   RequestCallbacks.postResult(listener, new RequestErrorInfo(RequestErrorCode.CGI_FAIL, e.getMessage()));
                }
            }
        }
        return null;
    }

}
