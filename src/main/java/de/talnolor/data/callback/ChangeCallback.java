package de.talnolor.data.callback;

import de.talnolor.data.request.RequestErrorInfo;

/**
 * Told when data that was loaded or updated in the background (details of a journey, a route,
 * a feed) is ready, or why it could not be had.
 */
public interface ChangeCallback {

    /** The data was loaded; read it from the object it was asked of. */
    void onSuccess();

    /** Loading failed. */
    void onError(RequestErrorInfo error);
}
