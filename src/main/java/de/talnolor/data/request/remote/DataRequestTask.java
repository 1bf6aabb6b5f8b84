/*
 * Runs the second step of a remote download on a background thread started by
 * RemoteRequestService.startUrlRequest. It fetches the request URL and parses the reply as
 * key-value pairs. A "time" key means the result is not ready, and a UrlResult with that time is
 * kept for the listener. An "error" key other than "0" becomes a RequestException. Otherwise the
 * "url" value is fetched and its bytes are wrapped in a RawResponse. onResultLoaded then picks
 * onDataLoaded, onUrlLoaded or the cancel path from the returned value and pendingUrlResult.
 */
package de.talnolor.data.request.remote;

import android.content.Context;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.request.ContextRequest;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestException;
import de.talnolor.utils.TextUtils2;

import java.util.Map;

class DataRequestTask extends ContextRequest {
	
	final RemoteRequestService owner;
	final UrlResult request;
	final RemoteRequestListener callback;

	/**
	 * Set only on the "time" path of the background step and read afterwards in onResultLoaded; it
	 * tells a deferred result apart from a cancelled download, since both return null.
	 */
	private UrlResult pendingUrlResult;

	DataRequestTask(RemoteRequestService owner, final Context context, final UrlResult request, final RemoteRequestListener callback) {
		super(context);
		this.owner = owner;
		this.request = request;
		this.callback = callback;
	}

	@Override
	protected void onResult(Object result) {
		onResultLoaded((RawResponse) result);
	}


	@Override
	protected Object doInBackground() throws RequestException, de.talnolor.app.TalnolorNetworkException {
		return postCancelled();
	}

	protected RawResponse postCancelled() throws RequestException, de.talnolor.app.TalnolorNetworkException {
		String url = request.getUrl();

		// httpClient is inherited from ContextRequest; downloadBytes returns null when the client
		// was cancelled before or right after the fetch.
		byte[] data = owner.downloadBytes(httpClient, url, callback);
		if (data == null) {
			// happens if request itself was cancelled
			return null;
		}

		Map<String, String> output = TextUtils2.parseKeyValueBytes(data);

		// The "time" check comes before the error check, so a reply holding both "time" and a
		// non-zero "error" is still treated as deferred.
		if ((output != null) && output.containsKey("time")) {
			// The new UrlResult reuses the same URL, so a later startUrlRequest with it repeats
			// this request; the raw time string is parsed by UrlResult.
			pendingUrlResult = new UrlResult(request.getRequest(), url, output.get("time"));
			return null;
		}

		// Example: {"error":"0","url":"u"} passes on to the download of "u", while {"error":"5"}
		// throws with the text buildResponse finds for code 5; a reply that fails to parse (null
		// map) also throws.
		if ((output == null) || (output.containsKey("error") && !output.get("error").equals("0"))) {
			throw new RequestException(owner.buildResponse(output));
		}

		if (!output.containsKey("url")) {
			throw new RequestException(new RequestErrorInfo(RequestErrorCode.RESULT_INVALID, null));
		}

		// resolve result URL
		url = output.get("url");
		// The second fetch downloads the result URL named by the reply, not the request URL, and
		// is cancel-checked in the same way.
		data = owner.downloadBytes(httpClient, url, callback);
		if (data == null) {
			// happens if request itself was cancelled
			return null;
		}

		// The response carries the request parameters from the UrlResult, so listeners can tell
		// which relation or station the bytes belong to.
		RawResponse response = new RawResponse(request.getRequest());
		response.setData(data);
		return response;
	}

	@Override
	protected void onCancelled() {
		callback.onFinish();
	}

	@Override
	// pass exception to our listener
	protected void onError(Exception errorException) {
		// called when exception was thrown by this request task
        if (errorException instanceof TalnolorNetworkException) {
            // Network failures go to onConnectionError; a RequestException carries its own
            // RequestErrorInfo.
            callback.onConnectionError((TalnolorNetworkException) errorException);
        } else if (errorException instanceof RequestException) {
            callback.onRequestError(((RequestException) errorException).getError());
        }
	}


	protected void onResultLoaded(RawResponse response) {
		// A null response with pendingUrlResult set takes the "time" path and reports it; without it
		// the download was cancelled. onCancel follows in both loaded cases.
		if (response != null) {
			callback.onDataLoaded(response);
		} else if (pendingUrlResult != null) {
			callback.onUrlLoaded(pendingUrlResult);
		} else {
			// Returning here skips onCancel, so a cancelled download only reaches the listener as
			// onFinish.
			onCancelled();
			return;
		}

		callback.onCancel();
	}
	
}
