package de.talnolor.data.callback;

import de.talnolor.data.request.RequestErrorInfo;

/**
 * Told when a background job (e.g. a download) has finished, or why it failed.
 */
public interface ResultCallback {

    /** The job finished. */
    void onSuccess();

    /** The job failed. */
    void onError(RequestErrorInfo error);
}
