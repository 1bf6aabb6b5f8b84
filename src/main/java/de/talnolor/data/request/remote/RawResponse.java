/*
 * Pairs the request parameters with the bytes downloaded for them; the data stays null until
 * setData is called.
 */
package de.talnolor.data.request.remote;

import de.talnolor.data.request.RequestParams;

public class RawResponse {

	private final RequestParams request;
	private byte[] data;

	public RawResponse(final RequestParams request) {
		this.request = request;
	}

	public RequestParams getRequest() {
		return request;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

}
