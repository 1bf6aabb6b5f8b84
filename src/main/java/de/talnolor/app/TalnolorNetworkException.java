package de.talnolor.app;

import android.support.annotation.Nullable;

import de.talnolor.data.TalnolorDataTypes;

/**
 * A network failure carrying a status code, a message, a detail with its query removed, an
 * optional payload and a retry counter.
 */
public final class TalnolorNetworkException extends Exception {

    /**
     * The retry count starts at 0 and changes only through setRetryCount.
     */
    private int retryCount = 0;
    private int statusCode;
    private String message;
    private String detail;
    private byte[] payload;

    /**
     * Constructs a new {@code TalnolorNetworkException} with the given error statusCode, message and detail description.
     *
     * @param statusCode the error statusCode
     * @param message     the error message
     * @param detail      the error detail description
     */
    public TalnolorNetworkException(int statusCode, String message, String detail) {
	super(message);
	this.statusCode = statusCode;
	// This copy is separate from Throwable's message. setMessage changes getErrorMessage but not
	// getMessage().
	this.message = message;
	this.detail = detail;
	// ignore query
	int i = detail.indexOf('?');
	// Only a '?' after the first character truncates: "/api/x?id=1" becomes "/api/x". A null
	// detail throws NullPointerException.
	if (i > 0) {
		this.detail = detail.substring(0, i);
	}
    }

    public TalnolorNetworkException(TalnolorDataTypes.NetworkStatuscodes statusCode, Exception exception, String detail) {
		this(statusCode.value(), exception, detail);
    }

    public TalnolorNetworkException(TalnolorDataTypes.NetworkStatuscodes statusCode, String message, String detail) {
		this(statusCode.value(), message, detail);
    }

    public TalnolorNetworkException(int statusCode, Exception exception, String detail) {
		// Only the exception's toString() is kept. It is not set as the cause.
		this(statusCode, exception.toString(), detail);
    }

    /**
     * Constructor with payload.
     *
     * @param statusCode the error statusCode
     * @param message    the error message
     * @param detail     the error detail description
     * @param payload    optional payload buffer
     */
	public TalnolorNetworkException(int statusCode, String message, String detail, @Nullable byte[] payload) {
		this(statusCode, message, detail);
		// The array is stored as given and getPayload returns that same array.
		this.payload = payload;
	}

	@Nullable
	public byte[] getPayload() {
		return this.payload;
	}

    /**
     * Returns the error statusCode.
     *
     * @return the error statusCode
     */
    public int getStatusCode() {
	return this.statusCode;
    }

    public String getErrorMessage() {
	return this.message;
    }

    public void setMessage(String message) {
	this.message = message;
    }

    /**
     * Sets the error detail description.
     *
     */
    public void setDetail(String detail) {
	// The detail is stored unchanged, so unlike in the constructor a query is not removed.
	this.detail = detail;
    }

    public int getRetryCount() {
	return retryCount;
    }

    public void setRetryCount(int retryCount) {
	this.retryCount = retryCount;
    }

}
