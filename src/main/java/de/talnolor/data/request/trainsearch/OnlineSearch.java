/*
 * Online train search: each start method builds an HCI request from the query and queues an
 * OnlineSearchCallback carrying it on the inherited executor. buildError checks only connectivity,
 * and the callback checks it again before running.
 */
package de.talnolor.data.request.trainsearch;

import android.content.Context;

import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.hci.request.TrainSearchRequestBuilder;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.client.HciServiceFactory;
import de.talnolor.utils.AppUtils;

public class OnlineSearch extends SearchBase {
    final Context context;
    private final TrainSearchQuery query;
    /**
     * Builds the requests, and also supplies the result parser the callback uses to read journey
     * matches.
     */
    final TrainSearchRequestBuilder hciClient;

    public OnlineSearch(Context context, TrainSearchQuery query) {
        this.context = context;
        this.query = query;

        hciClient = HciServiceFactory.createTripService(context);
    }

    @Override
    public void startSearch() {
        HCIRequest request = hciClient.buildTrainSearchRequest(query);

        getRequestExecutor().setRequest(new OnlineSearchCallback(this, request));
    }

    @Override
    public void startNearbySearch() {
        // With a start location the start-based nearby request is built; otherwise the general
        // one.
        HCIRequest request = query.getStartLocation() != null ? hciClient.createNearbyStartRequest(query) : hciClient.createNearbyRequest(query);

        getRequestExecutor().setRequest(new OnlineSearchCallback(this, request));
    }

    @Override
    public RequestErrorInfo buildError() {
        return new RequestErrorInfo(AppUtils.isNetworkConnected(context) ? RequestErrorCode.NONE : RequestErrorCode.DEVICE_OFFLINE, null);
    }
}
