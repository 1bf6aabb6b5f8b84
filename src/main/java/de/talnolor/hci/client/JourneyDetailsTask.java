/*
 * Loads the details of one journey in the background and hands a Journey to the
 * ConnectionCallback. onPreExecute records an offline error; doInBackground then builds a journey
 * details request for the Product, executes it and, when the builder's parser returns details,
 * wraps the first service result's journey and common data in a Journey carrying those details.
 * Otherwise the first service result's error is converted into the RequestErrorInfo that
 * deliverResult reports.
 */
package de.talnolor.hci.client;

import android.content.Context;
import android.os.AsyncTask;

import de.talnolor.data.Connection;
import de.talnolor.data.Journey2;
import de.talnolor.data.Product;
import de.talnolor.data.callback.ConnectionCallback;
import de.talnolor.data.hci.HciMessageConverter;
import de.talnolor.data.hci.Journey;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIJourney;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceResult_JourneyDetails;
import de.talnolor.hci.request.JourneyDetailsRequestBuilder;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.utils.ContextUtils;

/**
 * Background task to send request to HCI server and deliver a request result to a callback.
 *
 */
public class JourneyDetailsTask extends AsyncTask<Void, Object, Boolean> {

    private Context context;
    private Product query;
    private ConnectionCallback callback;
    private RequestErrorInfo error;
    /**
     * Declared as Connection but only ever assigned a Journey, which doInBackground casts back to
     * call setVehicleInfo.
     */
    private Connection journey;

    public JourneyDetailsTask(Context context, Product query, ConnectionCallback callback) {
        this.context = context;
        this.query = query;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        if (!ContextUtils.isNetworkConnected(context)) {
            error = new RequestErrorInfo(RequestErrorCode.DEVICE_OFFLINE, null);
        }
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (error != null) {
            return false;
        }
        try {
            JourneyDetailsRequestBuilder builder = HciServiceFactory.createJourneyDetailsService(context);
            HCIRequest hciRequest = builder.buildJourneyDetailsRequest(query);
            HciClient client = new HciClient(context);
            HCIResult result = client.execute(HttpClientFactory.create(context), hciRequest, null);
            Journey2 details = builder.getParser().getJourneyDetails(result);
            if (details != null) {
                // Only the first entry of getSvcResL is read; a response of another service type
                // fails this cast, which is caught below as CGI_FAIL.
                HCIServiceResult_JourneyDetails resData = (HCIServiceResult_JourneyDetails) result.getSvcResL().get(0).getRes();
                HCICommon hciCommon = resData.getCommon();
                HCIJourney hciJourney = resData.getJourney();
                journey = new Journey(hciJourney, hciCommon);
                ((Journey) journey).setVehicleInfo(details);
                return true;
            } else {
                // The server's own error for the first service result becomes the reported error.
                this.error = HciMessageConverter.convertResult(result, result.getSvcResL().get(0).getErr());
            }
        } catch (Throwable e) {
            // Catching Throwable also covers a null result from HciClient.execute, reported as
            // CGI_FAIL with the exception's message.
            this.error = new RequestErrorInfo(RequestErrorCode.CGI_FAIL, null, e.getLocalizedMessage());
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        deliverResult(result);
    }

    protected void deliverResult(Boolean result) {
        super.onPostExecute(result);
        if (callback != null) {
            if (result) {
                // journey is set whenever doInBackground returns true.
                callback.onResult(journey);
            } else if (error != null) {
                callback.onError(error);
            } else {
                callback.onError(new RequestErrorInfo(RequestErrorCode.UNKNOWN, null));
            }
        }
    }

}
