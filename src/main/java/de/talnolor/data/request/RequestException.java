package de.talnolor.data.request;

import android.support.annotation.NonNull;

/**
 * Class representing an exception caused by some request error state.
 * <p>
 * The reason is stored in the nested field {@link #error}, common error codes share the semantics of
 * {@link RequestErrorCode}.
 */
public class RequestException extends Exception {
    private final RequestErrorInfo error;

    public RequestException(@NonNull RequestErrorInfo error) {
        // The error must be non-null, or this line throws a NullPointerException. For example,
        // CANCELLED with message "x" and no detail gives "CANCELLED (x): null".
        super(String.format("%s (%s): %s", error.code, error.message, error.detail));
        this.error = error;
    }

    public RequestErrorInfo getError() {
        return error;
    }
}
