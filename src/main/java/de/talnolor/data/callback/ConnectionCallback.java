package de.talnolor.data.callback;

import de.talnolor.data.Connection;
import de.talnolor.data.request.RequestErrorInfo;

/**
 * Told when the details of a journey, asked for in the background, have been loaded, or why
 * they could not be had.
 */
public interface ConnectionCallback {

    /** The journey with its details. */
    void onResult(Connection journey);

    /** Loading failed. */
    void onError(RequestErrorInfo error);
}
