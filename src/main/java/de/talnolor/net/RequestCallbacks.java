package de.talnolor.net;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListener;
import de.talnolor.data.request.journeysearch.JourneyListener;
import de.talnolor.utils.ContextUtils;

import java.util.List;

/**
 * Handle listener callbacks in the UI thread.
 * 
 * @see ContextUtils#runOnMainThreadAndWait(Runnable) 
 * 
 */
public class RequestCallbacks {

    /**
     * Delegate a given {@link RequestErrorInfo} to the {@link RequestListener}
     * in the UI thread of the application.
     *
     * @param listener the request listener
     * @param errorMode the result to be sent to the UI thread.
     * @see RequestListener#onRequestError(RequestErrorInfo)
     */
    public static void postResult(final RequestListener listener, final RequestErrorInfo errorMode) {
        // Every post method wraps one listener call in a dispatch Runnable and hands it to
        // ContextUtils.runOnMainThreadAndWait.
        ContextUtils.runOnMainThreadAndWait(new ResultDispatch(listener, errorMode));
    }

    /**
     * Delegate a given {@link TalnolorNetworkException} to the {@link RequestListener}
     * in the UI thread of the application.
     *
     * @param listener the request listener
     * @param e the exception to be sent to the UI thread.
     * @see RequestListener#onConnectionError(TalnolorNetworkException)
     */
    public static void postError(final RequestListener listener, final TalnolorNetworkException e) {
        ContextUtils.runOnMainThreadAndWait(new ErrorDispatch(listener, e));
    }

    /**
     * Does the same as {@link #postError(RequestListener, TalnolorNetworkException)}
     * but fires {@link RequestListener#onCancel()} instead.
     */
    public static void postFinished(final RequestListener listener) {
        // Fires onCancel through FinishDispatch, as the javadoc above states.
        ContextUtils.runOnMainThreadAndWait(new FinishDispatch(listener));
    }

    /**
     * @see RequestListener#onFinish()
     */
    public static void postStarted(final RequestListener listener) {
        // Fires onFinish through StartDispatch, as the @see above names.
        ContextUtils.runOnMainThreadAndWait(new StartDispatch(listener));
    }

    public static void postLocations(final JourneyListener listener, final List<Location2> locations) {
        // The list reaches onResults as a raw List, and its element type is not checked.
        ContextUtils.runOnMainThreadAndWait(new LocationsDispatch(listener, locations));
    }
}
