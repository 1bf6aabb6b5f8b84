/*
 * Fetches GIS route data for one section of a TalnolorConnection in the background and writes it
 * into the target RouteResult. onPreExecute runs on the calling thread, sets errorCode from its
 * checks and reads the section's request body; doInBackground skips the request when errorCode is
 * set, otherwise builds and executes the GIS route request and copies polylines and, by the
 * target's type, segments, attributes, remarks and altitudes into it. deliverResult then reports
 * success or the recorded error to the callback.
 */
package de.talnolor.hci.client;

import android.content.Context;
import android.os.AsyncTask;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.app.MainConfig;
import de.talnolor.data.Connection2;
import de.talnolor.data.GisElement;
import de.talnolor.data.JourneySection;
import de.talnolor.data.RouteInfoContainer;
import de.talnolor.data.RouteResult;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.hci.ConnectionSection;
import de.talnolor.data.hci.TalnolorConnection;
import de.talnolor.data.hci.SectionData;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.request.GisRouteRequestBuilder;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.utils.ContextUtils;

/**
 * Background task to send request to HCI server and deliver a request result to a callback.
 *
 */
public class HciRequestTask extends AsyncTask<Void, Object, Boolean> {

    private Context context;
    private TalnolorConnection request;
    private ChangeCallback callback;
    /**
     * Set by onPreExecute or doInBackground; null means no failure so far.
     */
    private RequestErrorCode errorCode = null;
    private String requestBody = null;
    private int index;
    private RouteResult target;

    /**
     * query must be a TalnolorConnection; any other Connection2 throws ClassCastException here.
     */
    public HciRequestTask(Context context, Connection2 query, int index, RouteResult target, ChangeCallback callback) {
        this.context = context;
        this.request = (TalnolorConnection) query;
        this.index = index;
        this.callback = callback;
        this.target = target;
    }

    @Override
    protected void onPreExecute() {
        // The checks run in order and each overwrites errorCode, so the last failing one wins; for
        // example a device that is offline with an empty request body reports REQUEST_INCOMPLETE.
        if (!MainConfig.getInstance2().isUseRealGraph() && !(target instanceof GisElement)) {
            errorCode = RequestErrorCode.REQUEST_UNSUPPORTED;
        }
        JourneySection section = request.getSection(index);
        boolean isSectionData = section instanceof SectionData;
        if (!isSectionData) {
            errorCode = RequestErrorCode.REQUEST_INVALID;
        }
        if (!ContextUtils.isNetworkConnected(context)) {
            errorCode = RequestErrorCode.DEVICE_OFFLINE;
        }
        if (isSectionData) {
            // requestBody stays null for a section that is not SectionData, so REQUEST_INVALID is
            // always replaced by REQUEST_INCOMPLETE below.
            requestBody = ((SectionData) section).getRequestData();
        }
        if (requestBody == null || requestBody.length() == 0) {
            errorCode = RequestErrorCode.REQUEST_INCOMPLETE;
        }
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (errorCode != null) {
            return false;
        }
        try {
            GisRouteRequestBuilder builder = HciServiceFactory.createRouteService(context);
            HCIRequest hciRequest = builder.buildGisRouteRequest(requestBody);
            HciClient client = new HciClient(context);
            HCIResult result = client.execute(HttpClientFactory.create(context), hciRequest, null);
            // The target is filled in step by step, so a failure partway leaves earlier values set
            // while the task still reports an error.
            target.setRouteSet(builder.getParser().getRoutePolylines(result));
            if (target instanceof RouteInfoContainer) {
                ((RouteInfoContainer) target).setRoutes(builder.getParser().getRouteSegments(result));
            }
            if (target instanceof ConnectionSection) {
                ((ConnectionSection) target).setAttributes(builder.getParser().getRouteAttributes(result));
                ((ConnectionSection) target).addRemarks(builder.getParser().getTrafficMessages(result));
                ((ConnectionSection) target).setAltitudes(
                        builder.getParser().getMinAlt(result),
                        builder.getParser().getMaxAlt(result),
                        builder.getParser().getPosAlt(result),
                        builder.getParser().getNegAlt(result));
            }
            return true;
        } catch (TalnolorNetworkException e) {
            // Any TalnolorNetworkException, including the parse error for a non-JSON reply, is
            // reported as CANCELLED; every other failure as CGI_FAIL.
            this.errorCode = RequestErrorCode.CANCELLED;
        } catch (Throwable e) {
            this.errorCode = RequestErrorCode.CGI_FAIL;
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        deliverResult(result);
    }

    protected void deliverResult(Boolean result) {
        // The callback is only reached when the task completes; AsyncTask does not call
        // onPostExecute for a cancelled task.
        super.onPostExecute(result);
        if (callback != null) {
            if (result) {
                callback.onSuccess();
            } else if (errorCode != null) {
                callback.onError(new RequestErrorInfo(errorCode, null));
            } else {
                callback.onError(new RequestErrorInfo(RequestErrorCode.CGI_FAIL, null));
            }
        }
    }

}
