/*
 * Runnable that passes a RequestErrorInfo to the listener's onRequestError;
 * RequestCallbacks.postResult runs it on the main thread and waits for it to finish.
 */
package de.talnolor.net;

import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListener;

final class ResultDispatch implements Runnable {
    final RequestListener listener;
    final RequestErrorInfo errorMode;

    ResultDispatch(final RequestListener listener, final RequestErrorInfo errorMode) {
        this.listener = listener;
        this.errorMode = errorMode;
    }

    @Override
    public void run() {
        this.listener.onRequestError(this.errorMode);
    }
}
