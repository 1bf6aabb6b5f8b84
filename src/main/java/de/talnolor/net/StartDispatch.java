/*
 * Runnable that calls the listener's onFinish; RequestCallbacks.postStarted runs it on the main
 * thread and waits.
 */
package de.talnolor.net;

import de.talnolor.data.request.RequestListener;

final class StartDispatch implements Runnable {
    final RequestListener listener;

    StartDispatch(final RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onFinish();
    }
}
