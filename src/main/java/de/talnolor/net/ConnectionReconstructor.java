/*
 * Rebuilds a Connection2 by sending a reconstruction request to the HCI server and converting the
 * reply. The public overloads either parse a ConnectionRequest from an existing connection's route
 * text, optionally with a new departure, or take a ready request, and all of them end in
 * reconstructConnection. When an existing connection is passed in, the options of its
 * ConnectionSet sections are copied in order onto the rebuilt connection. Failures are reported to
 * the listener through RequestCallbacks and return null, and with HCI disabled the call throws.
 */
package de.talnolor.net;

import android.content.Context;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.app.MainConfig;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.hci.HciMessageConverter;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListener;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.hci.model.HCIRequest;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceError;
import de.talnolor.hci.request.ReconstructionRequestBuilder;
import de.talnolor.hci.client.HciClient;
import de.talnolor.hci.client.HciServiceFactory;

public class ConnectionReconstructor {

    /**
     * The departure replaces the date parsed from the route text, and only a non-null departure
     * sets the forward flag passed to the request builder.
     */
    public static Connection2 reconstruct(Context context, Connection2 buffer, TalnolorDateTime departure, HttpClient httpClient, RequestListener listener) {
        ConnectionRequest request = ConnectionRequest.parseRequest(buffer.getRouteText());
        if (departure != null) {
            request.setDate(departure);
        }
        return reconstructConnection(context, request, departure != null, buffer, httpClient, listener);
    }

    public static Connection2 reconstruct(Context context, Connection2 buffer, HttpClient httpClient, RequestListener listener) {
        return reconstruct(context, buffer, null, httpClient, listener);
    }

    public static Connection2 reconstruct(Context context, ConnectionRequest request, HttpClient httpClient, RequestListener listener) {
        return reconstructConnection(context, request, false, null, httpClient, listener);
    }

    /**
     * A null connection skips copying options, as in the overload that takes a ready request.
     */
    private static Connection2 reconstructConnection(Context context, ConnectionRequest request, boolean forward, Connection2 connection, HttpClient httpClient, RequestListener listener) {
        if (MainConfig.getInstance2().isHciEnabled()) {
            ReconstructionRequestBuilder rsoben = HciServiceFactory.createStopService(context);
            try {
                HCIRequest sreq = rsoben.createReconstructionRequest(request, forward);
                HciClient hciClient = new HciClient(context);
                HCIResult hresult = hciClient.execute(httpClient, sreq, listener);
                Connection2 connection2;
                // A service error is only checked when the reply has exactly one service result;
                // it is converted into a listener result and the method returns null.
                if (hresult != null && hresult.getSvcResL().size() == 1 && hresult.getSvcResL().get(0).getErr() != HCIServiceError.OK) {
                    if (listener != null) {
                        RequestCallbacks.postResult(listener, HciMessageConverter.convertResult(hresult, hresult.getSvcResL().get(0).getErr()));
                    }
                    return null;
                }
                connection2 = rsoben.buildAuth().convertReconstruction(hresult);
                if (connection2 == null) {
                    // no data received
                    if (listener != null) {
                        // Nothing is returned here; execution falls through to return the null
                        // connection2.
                        RequestCallbacks.postResult(listener, new RequestErrorInfo(RequestErrorCode.RESPONSE_EMPTY, ""));
                    }
                } else if (connection2.getLegCount() == 0) {
                    // invalid reconstruction result
                    if (listener != null) {
                        // A reconstruction without legs counts as a failure, not as an empty
                        // result.
                        RequestCallbacks.postResult(listener, new RequestErrorInfo(RequestErrorCode.SOT_RECONSTRUCTION_FAILED, "H890"));
                    }
                    return null;
                } else if (connection != null) {
                    // Two indexes walk both leg lists: ii over the rebuilt connection and io over
                    // the given one. For example, with given legs [walk, set A, set B] and rebuilt
                    // legs [set X, walk, set Y], the first pass pairs X with A at ii 0 and io 1,
                    // and the second pairs Y with B at ii 2 and io 2.
                    int ii = 0;
                    int io = 0;
                    while (ii < connection2.getLegCount() && io < connection.getLegCount()) {
                        // unless we run out of legs, move both to their next ConnectionSet
                        while (ii < connection2.getLegCount() && !(connection2.getSection(ii) instanceof ConnectionSet)) {
                            ++ii;
                        }
                        while (io < connection.getLegCount() && !(connection.getSection(io) instanceof ConnectionSet)) {
                            ++io;
                        }
                        // The skip loops above can run past the last leg, so a pair is only copied
                        // when both indexes are still in range.
                        if (ii < connection2.getLegCount() && io < connection.getLegCount()) {
                            // copy the options of the given connection to the reconstructed one
                            ConnectionSet setI = (ConnectionSet) connection2.getSection(ii);
                            ConnectionSet setO = (ConnectionSet) connection.getSection(io);
                            setI.setOptions(setO.getOptions());
                        }
                        // Stepping past the pair just matched makes the next pass look for the
                        // next ConnectionSet in each list.
                        ++ii;
                        ++io;
                    }
                }
                return connection2;
            } catch (TalnolorNetworkException e) {
                // A network error after the client was cancelled returns null without telling the
                // listener.
                if (httpClient.isCancelled()) return null;
                if (listener != null) {
                    RequestCallbacks.postError(listener, e);
                }
            } catch (Throwable exc) {
                if (listener != null) {
                    RequestCallbacks.postResult(listener, new RequestErrorInfo(RequestErrorCode.UNKNOWN, exc.getMessage()));
                }
            }
            return null;
        }
        // Reached only when HCI is disabled; no other backend exists.
        throw new UnsupportedOperationException("Connection reconstruction only implemented for HCI.");
    }
}
