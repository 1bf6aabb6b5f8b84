package de.talnolor.data.request;

/**
 * Provides various information on error encountered during a request.
 */
public class RequestErrorInfo {
    protected RequestErrorCode code;
    protected String message;
    protected String detail;

    public RequestErrorInfo(RequestErrorCode code, String message) {
        this(code, message, null);
    }

    /**
     * The code stays null here, so isNone() returns false and isFailure() returns true.
     */
    public RequestErrorInfo(String detail) {
        this(null, null, detail);
    }

    public RequestErrorInfo(RequestErrorCode code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    /**
     * The error code. NONE if no error occurred.
     */
    public RequestErrorCode getCode() {
        return code;
    }

    /**
     * Get the message to display to the user.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Get a detail message for debugging purposes. This might be <code>null</code>.
     */
    public String getDetail() {
        return detail;
    }

    /**
     * Only an explicit NONE code counts as no error; a null code does not.
     */
    public boolean isNone() {
        return getCode() == RequestErrorCode.NONE;
    }

    public boolean isFailure() {
        return getCode() != RequestErrorCode.NONE;
    }
}
