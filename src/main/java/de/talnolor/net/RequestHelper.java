package de.talnolor.net;

import android.content.Context;

import de.talnolor.app.AppPreferences;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.app.MainConfig;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.HistoryUpdate;
import de.talnolor.data.JourneyCollection2;
import de.talnolor.data.Location2;
import de.talnolor.data.offline.OfflinePlanKernel;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListener;
import de.talnolor.data.request.journeysearch.JourneyListener;
import de.talnolor.data.request.journeysearch.JourneyQuery;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.request.LocationRequestBuilder;
import de.talnolor.hci.client.HciClient;
import de.talnolor.hci.client.HciServiceFactory;
import de.talnolor.utils.ContextUtils;

import java.util.Map;
import java.util.Vector;

/**
 * Helper for HCI requests around Location objects
 */
public class RequestHelper {

    /**
     * Sends a DETAIL or GRAPH request for the location and updates that object in place. It
     * returns false when the location is null, HCI is disabled, the type has no request, or
     * anything fails.
     */
    public static boolean executeRequest(Context context, Location2 location, RequestType requestType, HttpClient httpClient, RequestListener requestListener) {
        if (location != null && MainConfig.getInstance2().isHciEnabled()) {
            try {
                LocationRequestBuilder locationService = HciServiceFactory.createService(context);
                HCIRequest request = buildRequest(location, locationService, requestType);
                return dispatchRequest(context, request, location, requestType, httpClient, requestListener, locationService);
            } catch (TalnolorNetworkException e) {
                // A network error after the client was cancelled is expected, so it is dropped
                // without telling the listener.
                if (httpClient.isCancelled()) return false;
                if (requestListener != null) {
                    RequestCallbacks.postError(requestListener, e);
                }
                return false;
            } catch (Throwable exc) {
                if (requestListener != null) {
                    RequestCallbacks.postResult(requestListener, new RequestErrorInfo(RequestErrorCode.CGI_FAIL, exc.getMessage()));
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Requests the details of the given locations.
     *
     * @param context       the context to send (e.g. the activity)
     * @param paramSet      the locations to request, by key
     * @param httpClient    a handle to the http client which executes the request physically
     * @param httpListener  the listener informed about errors
     * @return              a vector of history updates created from the response
     */
    public static Vector<HistoryUpdate> queryWithParams(Context context, Map<String, Location2> paramSet, HttpClient httpClient, RequestListener httpListener) {
        // Callers always get a non-null vector, and it stays empty unless the conversion
        // succeeded.
        Vector<HistoryUpdate> updates = new Vector<>();
        if (paramSet == null) return updates;
        if (MainConfig.getInstance2().isHciEnabled()) {
            try {
                LocationRequestBuilder locationService = HciServiceFactory.createService(context);
                HCIRequest request = locationService.createLocDetailsRequest(paramSet);
                HciClient hciClient = new HciClient(context);
                HCIResult result = hciClient.execute(httpClient, request, httpListener);
                updates = locationService.buildAuth().convertRevitalizedLocations(result);
            } catch (TalnolorNetworkException e) {
                if (httpClient.isCancelled()) return updates;
                if (httpListener != null) {
                    RequestCallbacks.postError(httpListener, e);
                }
            } catch (Throwable exc) {
                if (httpListener != null) {
                    RequestCallbacks.postResult(httpListener, new RequestErrorInfo(RequestErrorCode.CGI_FAIL, exc.getMessage()));
                }
            }
        }
        return updates;
    }

    @Deprecated
    public static Vector<Location2> queryConnections(Context context, HttpClient httpClient, RequestListener listener, JourneyQuery... queries) {
        Vector<Location2> result = new Vector<>();
        try {
            for (JourneyQuery query : queries) {
                Vector<Location2> resultPart;
                // Plain queries go through location matching, while queries with flags or the
                // low-floor option use the nearby or rectangle requests.
                if (query.getFlags() == 0 && !query.isLowFloor()) {
                    resultPart = queryRequest(context, query, httpClient, listener);
                } else {
                    resultPart = queryRequestFallback(context, query, httpClient, listener);
                }

                // A single inactive hit triggers exactly one retry: a copy of the query with that
                // location as its journey, sent as a location match. The retry's result replaces
                // the first one.
                if (resultPart.size() == 1 && resultPart.elementAt(0).isInactive()) {
                    /* retry */
                    JourneyQuery queryRetry = new JourneyQuery(query);
                    queryRetry.setLocation(resultPart.elementAt(0));
                    resultPart = queryRequest(context, queryRetry, httpClient, listener);
                }
                result.addAll(resultPart);
            }
        } catch (TalnolorNetworkException e) {
            if (listener != null) {
                RequestCallbacks.postError(listener, e);
            }
            result = new Vector<>();
        } catch (Throwable exc) {
            if (listener != null) {
                RequestCallbacks.postResult(listener, new RequestErrorInfo(RequestErrorCode.CGI_FAIL, exc.getMessage()));
            }
            result = new Vector<>();
        }

        return result;
    }

    private static Vector<Location2> queryRequest(Context context, JourneyQuery query, HttpClient httpClient, RequestListener listener) throws TalnolorNetworkException {
        // The server is still tried without a network connection when offline search is not
        // usable, so the caller gets the network error rather than an empty result.
        if (MainConfig.getInstance2().isHciEnabled() && !AppPreferences.getInstance().isOffline() && (ContextUtils.isNetworkConnected(context) || !MainConfig.getInstance2().isOfflineSearchUsable())) {
            LocationRequestBuilder locationService = HciServiceFactory.createService(context);
            HCIRequest request = locationService.createLocMatchRequest(query, false);
            HciClient hciClient = new HciClient(context);
            // locations of type 102 are queried on the indoor HCI server
            if (query.getLocation().getType() == 102)
                hciClient = new HciClient(context, "URL_HCI_SERVER_INDOOR");
            HCIResult result = hciClient.execute(httpClient, request, listener);
            return locationService.buildAuth().convertLocations(result, false);
        } else if (MainConfig.getInstance2().isOfflineDataUsable()) {
            return OfflinePlanKernel.searchNearbyLocation(query.getLocation());
        } else
            return new Vector<>();
    }

    /**
     * Requests the journeys for the given date and time.
     *
     * @param context       the context to send (e.g. the activity)
     * @param date          the date and time to request
     * @param httpClient    a handle to the http client which executes the request physically
     * @param listener      the listener informed about errors and completion
     * @return              the journeys, or null on a network error
     */
    public static JourneyCollection2 queryJourney(Context context, TalnolorDateTime date, HttpClient httpClient, RequestListener listener) {
        // Errors while creating the builder or the request are outside the try and reach the
        // caller. Only network errors are caught here.
        LocationRequestBuilder locationBuilder = HciServiceFactory.createService(context);
        HCIRequest request = locationBuilder.createDateGeoPosRequest(date);
        JourneyCollection2 journeys = null;
        try {
            HCIResult result = new HciClient(context).execute(httpClient, request, listener);
            journeys = locationBuilder.buildAuth().convertLocGeoPos(result);
            // Finished is signalled only after the conversion succeeded, never after an error.
            if(listener != null)
                RequestCallbacks.postFinished(listener);
        } catch (TalnolorNetworkException e) {
            if (listener != null) {
                RequestCallbacks.postError(listener, e);
            }
        }
        return journeys;
    }

    /**
     * The listener always gets either the locations or an error and is called without a null
     * check. Building the request happens outside the try.
     */
    public static void queryWithCallback(Context context, JourneyQuery query, HttpClient httpClient, JourneyListener listener) {
        LocationRequestBuilder locationBuilder = HciServiceFactory.createService(context);
        HCIRequest request = locationBuilder.createLocSearchRequest(query, false, true);
        try {
            HCIResult result = new HciClient(context).execute(httpClient, request, listener);
            Vector<Location2> locations = locationBuilder.buildAuth().convertLocations(result, false);
            RequestCallbacks.postLocations(listener, locations);
        } catch (Exception e) {
            RequestCallbacks.postResult(listener, new RequestErrorInfo(e.getMessage()));
        }
    }

    private static Vector<Location2> queryRequestFallback(Context context, JourneyQuery query, HttpClient httpClient, RequestListener listener) throws TalnolorNetworkException {
        // This gate checks offline data usability, while queryRequest checks offline search
        // usability.
        if (MainConfig.getInstance2().isHciEnabled() && !AppPreferences.getInstance().isOffline() && (ContextUtils.isNetworkConnected(context) ||
                !MainConfig.getInstance2().isOfflineDataUsable())) {
            LocationRequestBuilder locationService = HciServiceFactory.createService(context);
            // Low-floor queries search a rectangle between the origin and destination areas; all
            // others search near the query's journey.
            HCIRequest request = query.isLowFloor() ? locationService.createRectRequest(query) : locationService.createNearbyRequest(query);
            HCIResult result = new HciClient(context).execute(httpClient, request, listener);
            return locationService.buildAuth().convertLocations(result, query.isBikeOnly());
        } else if (MainConfig.getInstance2().isOfflineDataUsable()) {
            if (query.isLowFloor()) {
                return OfflinePlanKernel.searchBetween(query.getOriginArea(), query.getDestinationArea());
            } else {
                return OfflinePlanKernel.searchNearbyLocation(query.getLocation());
            }
        } else
            return new Vector<>();
    }

    /**
     * Sends and dispatches the request depending on the request type
     *
     * @param context           the context to send (e.g. the activity)
     * @param request           the request to be sent
     * @param location          a reference to the location object to be updated by this method
     * @param requestType       the type of request
     * @param httpClient        a handle to the http client which executes the request physically
     * @param requestListener   the listener passed on to the request
     * @param locationService   the locationService (hci) to parse replies
     * @return                  whether the request was dispatched and adopted to the specified location
     */
    private static boolean dispatchRequest(Context context, HCIRequest request, Location2 location, RequestType requestType, HttpClient httpClient, RequestListener requestListener, LocationRequestBuilder locationService) throws TalnolorNetworkException {
        switch (requestType) {
            case DETAIL:
                HCIResult result = new HciClient(context).execute(httpClient, request, requestListener);
                locationService.buildAuth().fillLocationFromResult(result, location);
                return true;

            case GRAPH:
                result = new HciClient(context).execute(httpClient, request, requestListener);
                location.setMarker(locationService.buildAuth().convertLocGraph(result));
                return true;

            // With a type that has no case, buildRequest gives null and nothing is sent.
            default:
                return false;
        }
    }

    private static HCIRequest buildRequest(Location2 location, LocationRequestBuilder locationService, RequestType requestType) {
        switch (requestType) {
            case DETAIL:
                return locationService.createSingleLocDetailsRequest(location);
            case GRAPH:
                return locationService.createLocGraphRequest(location);
        }
        return null;
    }
}
