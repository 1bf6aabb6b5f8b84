package de.talnolor.data.request;

import android.support.annotation.Nullable;

/**
 * Allows the management of a single concurrent request.
 * When setting a new request, the previous request will be canceled.
 */
public class SingleRequestHolder implements RequestExecutor {

    @Nullable
    protected CancelableRunnable currentRequest = null;

    /**
     * Cancels the previous request before running the new one. The new request runs synchronously
     * on the calling thread, and null only cancels.
     */
    public void setRequest (CancelableRunnable request) {
        cancel();
        currentRequest = request;
        if (request != null) {
            request.run();
        }
    }

    public void cancel () {
        if (currentRequest != null) {
            currentRequest.cancel();
        }
        currentRequest = null;
    }

}
