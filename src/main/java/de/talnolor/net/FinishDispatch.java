/*
 * Runnable that calls the listener's onCancel; RequestCallbacks.postFinished runs it on the main
 * thread and waits.
 */
package de.talnolor.net;

import de.talnolor.data.request.RequestListener;

final class FinishDispatch implements Runnable {
    final RequestListener listener;

    FinishDispatch(final RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onCancel();
    }
}
