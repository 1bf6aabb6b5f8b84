package de.talnolor.data.request;

/**
 * Allows the management of a single concurrent request, running in a separate Thread.
 * When setting a new request, the previous request will be canceled.
 */
public class ThreadRequestHolder implements RequestExecutor {

    protected CancelableRunnable current;

    /**
     * Each request starts on a new thread. The previous one is only flagged as cancelled and may
     * keep running.
     */
    public synchronized void setRequest (CancelableRunnable request) {
        cancel();
        current = request;
        new Thread(current).start();
    }

    public synchronized void cancel () {
        if (current != null) {
            current.cancel();
        }
        current = null;
    }

}
