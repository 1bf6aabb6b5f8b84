/*
 * Forwards each request callback to every listener registered with its owner. It holds the owner's
 * lock for the whole loop, so other code that synchronizes on the owner cannot run between
 * listeners. Listeners run while the lock is held, so a slow listener delays every thread waiting
 * on the owner. isActive is a hook that subclasses can override to drop callbacks; here it always
 * returns true.
 */
package de.talnolor.data.request;

import de.talnolor.app.TalnolorNetworkException;

public class RequestListenerBroadcaster implements RequestListener {

    final RequestListenerManager<?> owner;

    public RequestListenerBroadcaster(RequestListenerManager owner) {
        this.owner = owner;
    }

    public void onRequestError(RequestErrorInfo cause) {
        synchronized (owner) {
            if (isActive()) {
                for (RequestListener l : owner.listeners) {
                    l.onRequestError(cause);
                }
            }
        }
    }

    public void onConnectionError(TalnolorNetworkException exceptionType) {
        synchronized (owner) {
            if (isActive()) {
                for (RequestListener l : owner.listeners) {
                    l.onConnectionError(exceptionType);
                }
            }
        }
    }

    /**
     * According to RequestListener this runs on a worker thread, while the other callbacks run on
     * the main thread.
     */
    public void onData(byte[] data) {
        synchronized (owner) {
            if (isActive()) {
                for (RequestListener l : owner.listeners) {
                    l.onData(data);
                }
            }
        }
    }

    public void onCancel() {
        synchronized (owner) {
            if (isActive()) {
                for (RequestListener l : owner.listeners) {
                    l.onCancel();
                }
            }
        }
    }

    public void onFinish() {
        synchronized (owner) {
            if (isActive()) {
                for (RequestListener l : owner.listeners) {
                    l.onFinish();
                }
            }
        }
    }

    protected boolean isActive() {
        return true;
    }

}
