package de.talnolor.data.request;

import android.support.annotation.MainThread;
import android.support.annotation.WorkerThread;

import de.talnolor.app.TalnolorNetworkException;

/**
 * A request listener
 */
public interface RequestListener {
    /**
     * Called when an error happens while fetching data from the server.
     */
    @MainThread
    void onRequestError(RequestErrorInfo cause);

    /**
     * Called when an error happens while connecting to the server.
     */
    @MainThread
    void onConnectionError(TalnolorNetworkException exceptionType);

    /**
     * Called when the raw data is available
     */
    @WorkerThread
    void onData(byte[] data);

    /**
     * Like the error callbacks, onCancel and onFinish are marked for the main thread. Only onData
     * is marked for a worker thread.
     */
    @MainThread
    void onCancel();

    @MainThread
    void onFinish();
}
