package de.talnolor.data.request;

/**
 * Hold, execute and cancel CancelableRunnables.
 */
public interface RequestExecutor {

    /**
     * Sets the given request as new request and starts its execution.
     *
     * @param r the request to start
     */
    void setRequest(CancelableRunnable r);

    /**
     * Cancels the previous request.
     */
    void cancel();
}
