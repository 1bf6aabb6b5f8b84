/*
 * Runs a one-field location search on the HCI server for the given text and position and returns
 * the converted RequestParams. Any error is posted to the listener, if one is given, and then
 * yields an empty list.
 */
package de.talnolor.net;

import android.content.Context;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.app.MainConfig;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListener;
import de.talnolor.data.request.RequestParams;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.request.OneFieldSearchRequestBuilder;
import de.talnolor.hci.client.HciClient;
import de.talnolor.hci.client.HciServiceFactory;
import de.talnolor.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper for one field search requests sent to an HCI server
 */
public class LocationRequests {

    /** Sends a one field search for the given text and returns the converted results, or an empty list */
    public static List<RequestParams> queryLocations(Context context, String entries, GeoPoint geoPoint, HttpClient httpClient, RequestListener httpListener) {
        // The server is only asked when HCI is enabled and offline data is not in use; without a
        // network connection it is still tried when offline data cannot serve as a fallback.
        if (MainConfig.getInstance2().isHciEnabled() && !MainConfig.getInstance2().isOfflineDataUsed() && (ContextUtils.isNetworkConnected(context) || !MainConfig.getInstance2().isOfflineDataUsable())) {
            OneFieldSearchRequestBuilder locationService = HciServiceFactory.createJourneyService(context);
            try {
                HCIRequest request = locationService.createOneFieldSearchRequest(entries, geoPoint);
                HciClient hciClient = new HciClient(context);
                HCIResult result = hciClient.execute(httpClient, request, httpListener);
                // The converted result is returned as is, with no check for an empty reply.
                return locationService.buildAuth().convertOneFieldSearch(result);
            } catch (TalnolorNetworkException e) {
                if (httpListener != null) {
                    RequestCallbacks.postError(httpListener, e);
                }
            } catch (Throwable exc) {
                if (httpListener != null) {
                    RequestCallbacks.postResult(httpListener, new RequestErrorInfo(RequestErrorCode.UNKNOWN, exc.getMessage()));
                }
            }
        }
        // Both the skipped request and every caught failure end here with a new empty list.
        return new ArrayList<>(0);
    }
}
