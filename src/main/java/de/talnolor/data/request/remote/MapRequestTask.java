/*
 * Runs the first step of a remote download on a thread started by
 * RemoteRequestService.startMapRequest. It builds the URL from the request parameters, downloads
 * it and parses the reply as key-value pairs. A reply holding both "time" and "url" becomes a
 * UrlResult for the listener. Any other reply, including a null map, is reported as a request
 * error built by the service. Exceptions other than network ones are reported as CGI_FAIL with a
 * fixed message.
 */
package de.talnolor.data.request.remote;

import android.content.Context;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.common.R;
import de.talnolor.data.request.ContextRequest;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestParams;
import de.talnolor.utils.TextUtils2;

import java.util.Map;

class MapRequestTask extends ContextRequest {
	
	final RemoteRequestService owner;
	final RequestParams request;
	final RemoteRequestListener callback;

	MapRequestTask(RemoteRequestService owner, final Context context, final RequestParams request, final RemoteRequestListener callback) {
		super(context);
		this.owner = owner;
		this.request = request;
		this.callback = callback;
	}

	@Override
	protected void onResult(Object result) {
		onMapLoaded((Map<String,String>) result);
	}

	@Override
	protected Object doInBackground() throws de.talnolor.app.TalnolorNetworkException {
		return postCancelled();
	}

	protected Map<String, String> postCancelled() throws de.talnolor.app.TalnolorNetworkException {
		// buildRequestUrl accepts a ConnectionRequest or a StationBoardRequest; any other
		// RequestParams type fails with a ClassCastException inside the background step.
		String url = owner.buildRequestUrl(request);

		byte[] data = owner.downloadBytes(httpClient, url, callback);
		if (data == null) {
			// happens if request itself was cancelled
			this.cancel();
			return null;
		}

		return TextUtils2.parseKeyValueBytes(data);
	}

	@Override
	protected void onCancelled() {
		callback.onFinish();
	}

	@Override
	// pass exception to our listener
	protected void onError(Exception errorException) {
		if (errorException instanceof TalnolorNetworkException) {
			callback.onConnectionError((TalnolorNetworkException) errorException);
		} else {
			callback.onRequestError(new RequestErrorInfo(RequestErrorCode.CGI_FAIL, owner.context.getString(R.string.haf_error_linfo_msg)));
		}
	}


	protected void onMapLoaded(Map<String, String> output) {
        // Both keys are required; example: {"time":"t","url":"u"} yields a UrlResult for "u",
        // while {"time":"t"} alone goes to the error branch and is reported through buildResponse.
        if ((output != null) && output.containsKey("time") && output.containsKey("url")) {
            callback.onUrlLoaded(new UrlResult(request, output.get("url"), output.get("time")));
			// onCancel follows a successful URL result, matching the order DataRequestTask uses
			// after a load.
			callback.onCancel();
        } else {
            callback.onRequestError(owner.buildResponse(output));
        }
	}
	
}
