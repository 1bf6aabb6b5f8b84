package de.talnolor.net;

import android.content.Context;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.app.MainConfig;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListener;
import de.talnolor.data.request.serverinfo.ServerInfoParams;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.request.ServerInfoRequestBuilder;
import de.talnolor.hci.client.HciClient;
import de.talnolor.hci.client.HciServiceFactory;

/**
 * Helper for server info requests
 */
public class RequestSender {

    /**
     * Sends a request for server info
     *
     * @param context           the context to send (e.g. the activity)
     * @param params            the request parameter used to build up the request
     * @param httpClient        a handle to the http client which executes the request physically
     * @param requestListener   the listener informed about errors
     */
    public static void sendRequest(Context context, ServerInfoParams params, HttpClient httpClient, RequestListener requestListener) {
        // Does nothing when HCI is disabled, and the listener is not called.
        if (MainConfig.getInstance2().isHciEnabled()) {
            ServerInfoRequestBuilder ticketService = HciServiceFactory.createTicketService(context);
            try {
                HCIRequest request = ticketService.createServerInfoRequest(params);
                HCIResult result = new HciClient(context).execute(httpClient, request, requestListener);
                // The method returns nothing, so callers only hear about failures through the
                // listener.
                ticketService.buildAuth().loadServerInfo(result);
            } catch (TalnolorNetworkException e) {
                // Network errors reach the listener even when the client was cancelled.
                if (requestListener != null) {
                    RequestCallbacks.postError(requestListener, e);
                }
            } catch (Throwable exc) {
                if (requestListener != null) {
                    RequestCallbacks.postResult(requestListener, new RequestErrorInfo(RequestErrorCode.UNKNOWN, exc.getMessage()));
                }
            }
        }
    }
}
