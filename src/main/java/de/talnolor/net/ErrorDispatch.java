/*
 * Runnable that hands a stored network exception to the listener's onConnectionError on whatever
 * thread runs it; RequestCallbacks.postError runs it on the main thread and waits.
 */
package de.talnolor.net;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.request.RequestListener;

final class ErrorDispatch implements Runnable {
    final RequestListener listener;
    final TalnolorNetworkException e;

    ErrorDispatch(final RequestListener listener, final TalnolorNetworkException e) {
        this.listener = listener;
        this.e = e;
    }

    @Override
    public void run() {
        this.listener.onConnectionError(this.e);
    }
}
