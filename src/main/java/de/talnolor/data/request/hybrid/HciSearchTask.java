/*
 * Runs a station board search against the online HCI service on a background thread and hands the
 * outcome to the listeners of the owning OnlineSearchJob. doInBackground builds the request from
 * the owner's searchParams and executes it. It optionally refreshes stored locations, converts the
 * response into owner.result, may move the request date, and returns the list, which then reaches
 * onResult and deliverResult. One ResultNotifier, created with the refresh flag, carries errors,
 * cancellation and the final broadcast. That broadcast reads owner.result, so the field must be
 * written before the task returns.
 */
package de.talnolor.data.request.hybrid;

import android.content.Context;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.ConnectionList;
import de.talnolor.data.HistoryUpdate;
import de.talnolor.data.Location2;
import de.talnolor.data.request.ContextRequest;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.request.StationBoardRequestBuilder;
import de.talnolor.hci.client.HciClient;
import de.talnolor.hci.client.HciServiceFactory;
import de.talnolor.utils.LocationRevitalizer;

import java.util.HashMap;
import java.util.List;

class HciSearchTask extends ContextRequest {
    final OnlineSearchJob owner;
    final boolean refresh;
    private final ResultNotifier driver;

    HciSearchTask(OnlineSearchJob owner, Context context, boolean refresh) {
        super(context);
        this.owner = owner;
        this.refresh = refresh;
        // The notifier's refresh flag later decides whether listeners get onResultUpdated or
        // onResultAvailable for this task's result.
        this.driver = new ResultNotifier(owner, refresh);
    }

    @Override
    protected void onResult(Object connectionList) {
        deliverResult((ConnectionList) connectionList);
    }

    @Override
    protected Object doInBackground() throws de.talnolor.app.TalnolorNetworkException {
        return postCancelled();
    }

    protected ConnectionList postCancelled() throws de.talnolor.app.TalnolorNetworkException {
        StationBoardRequestBuilder wrapper = HciServiceFactory.createMapService(owner.context);
        HCIRequest stbRequest = wrapper.buildStationBoardRequest(owner.searchParams, owner.searchParams.getDate());
        HCIResult result;

        // A configured station table server URL key takes precedence; without it the client is
        // created with its default server.
        if (MainConfig.getInstance2().getStringOrNull("URL_HCI_SERVER_STATIONTABLE") != null) {
            HciClient client = new HciClient(owner.context, "URL_HCI_SERVER_STATIONTABLE");
            result = client.execute(httpClient, stbRequest, driver);
        } else {
            HciClient client = new HciClient(owner.context);
            result = client.execute(httpClient, stbRequest, driver);
        }

        // History update runs only when enabled in the config and a start location exists; parsed
        // entries are matched against a map holding just that start location under its unique key.
        if (MainConfig.getInstance2().getBoolean("HISTORY_UPDATE_IN_SEARCH", false)
                && owner.searchParams.getStartLocation() != null) {
            HashMap<String, Location2> stationMap = new HashMap<>();
            stationMap.put(owner.searchParams.getStartLocation().getUniqueKey(), owner.searchParams.getStartLocation());
            List<HistoryUpdate> values = wrapper.parseResult(result);
            new LocationRevitalizer().revitalizeLocations(values, stationMap, owner.searchParams);
        }

        // ResultNotifier.onCancel broadcasts job.result, so the converted list is stored on the
        // owner here rather than only returned.
        owner.result = wrapper.getConverter().createResult(result, owner.searchParams);

        if ((owner.searchParams.getStartLocation() == null || owner.searchParams.getStartLocation().getType() == 99) && owner.result.getEntryCount() > 0) {
            // use the departure time of the first entry as new request time
            owner.searchParams.setDate(owner.result.getEntry(0).getTime());
        }

        return owner.result;
    }

    @Override
    protected void onError(Exception e) {
        // Network exceptions are passed on unchanged to onConnectionError; every other failure is
        // reported as CGI_FAIL with a localized message instead of the exception.
        if (e instanceof TalnolorNetworkException) {
            driver.onConnectionError((TalnolorNetworkException) e);
        } else {
            driver.onRequestError(new RequestErrorInfo(RequestErrorCode.CGI_FAIL, owner.context.getString(R.string.haf_error_linfo_msg)));
        }
    }

    @Override
    protected void onCancelled() {
        driver.onFinish();
    }

    protected void deliverResult(ConnectionList result) {
        // When the list carries request params they are reported through onRequestError; otherwise
        // onCancel broadcasts owner.result to the listeners.
        if (result.getRequestParams() != null) {
            driver.onRequestError(result.getRequestParams());
        } else {
            driver.onCancel();
        }
    }
}
