/*
 * Builds request URLs from numbered MainConfig keys, downloads bytes with a cancel check before
 * and after each fetch, and starts each task on a new thread. It also turns a parsed key-value
 * error reply into a RequestErrorInfo. A download has two steps: startMapRequest runs a
 * MapRequestTask that yields a UrlResult with URL and time, and startUrlRequest runs a
 * DataRequestTask on such a result. That task fetches the result URL and delivers a RawResponse.
 * Both task classes call back into downloadBytes, buildResponse and buildRequestUrl here, and read
 * the shared context.
 */
package de.talnolor.data.request.remote;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.net.HttpClient;
import de.talnolor.net.UrlRequest;

import java.util.Map;

public class RemoteRequestService {

	final Context context;

	public RemoteRequestService(Context context) {
		this.context = context;
	}

	private boolean isCancelled(HttpClient httpClient) {
		return httpClient.isCancelled();
	}

	/**
	 * does the actual download
	 * @return the data bytes or NULL if we got cancelled
     */
	final byte[] downloadBytes(final HttpClient httpClient, final String url, @NonNull final RemoteRequestListener listener) throws de.talnolor.app.TalnolorNetworkException {
		// early abort
		if (isCancelled(httpClient)) {
			return null;
		}

		// Language placeholders in the URL are replaced with the context before fetching. The
		// listener receives the bytes before the second cancel check, so it may see data even when
		// null is returned afterwards.
		byte[] data = httpClient.fetch(UrlRequest.replaceLanguagePlaceholders(context, url));
		listener.onData(data);

		if (isCancelled(httpClient)) {
			// cancelled while downloading
			return null;
		}

		return data;
	}

	/**
	 * Starts a request task that fetches the key-value response for the given request.
	 */
	public void startMapRequest(RequestParams request, @NonNull RemoteRequestListener callback) {
		// Each call starts a new plain thread; the task is a ContextRequest and runs as that
		// thread's Runnable.
		new Thread(new MapRequestTask(this, context, request, callback)).start();
	}

    /**
     * Turns a map of parsed key-value pairs into a RequestErrorInfo object.
     */
	@NonNull
    RequestErrorInfo buildResponse(Map<String, String> output) {
        if (output == null) {
            return new RequestErrorInfo(RequestErrorCode.RESPONSE_EMPTY, null);
        }

        String errorCode = output.get("error");
        String errorText = output.get("errortext");
        Resources resources = context.getResources();

        if (errorCode != null) {
            try {
                // Example: error code "12" looks up the string resource haf_error_server_12; when
                // it exists (id not 0), its text replaces the server's errortext.
                int resId = resources.getIdentifier("haf_error_server_" + errorCode, "string", context.getPackageName());
                if (resId != 0) {
                    errorText = resources.getString(resId);
                }
            } catch (Exception e) {
                // NOOP
            }
        }

        // With neither a resource nor server text, the generic unknown-error string is used, so
        // the returned detail is never null.
        if (errorText == null) {
			errorText = resources.getString(R.string.haf_error_unknown);
		}

		// Every non-null map yields P2W_FAILED, whatever the server code was; the code only
		// chooses the text.
		return new RequestErrorInfo(RequestErrorCode.P2W_FAILED, null, errorText);
    }

	/**
	 * Starts url request.
	 */
	public void startUrlRequest(final UrlResult urlResult, @NonNull RemoteRequestListener callback) {
		// Same threading as startMapRequest; the UrlResult is normally one delivered by
		// onUrlLoaded.
		new Thread(new DataRequestTask(this, context, urlResult, callback)).start();
	}

    String buildRequestUrl(RequestParams requestParams) {
		UrlRequest params;
		// Every non-connection request is cast to StationBoardRequest, so only these two request
		// kinds are accepted.
		if (requestParams instanceof ConnectionRequest) {
			params = buildP2wParams((ConnectionRequest)requestParams);
		} else {
			params = buildDepartureParams((StationBoardRequest)requestParams);
		}
		// initialize runs after the type-specific parameters are added and before the SPMO key is
		// set to "1", so that key is present on both URL kinds.
		params.initialize(context);
		params.putParam(MainConfig.getInstance2().getStringOrNull("URL_P2W_KEY_SPMO"), "1");
		return params.getUrl();
	}


	private UrlRequest buildP2wParams(ConnectionRequest request) {
		UrlRequest params = new UrlRequest(
				MainConfig.getInstance2().getStringOrNull("URL_P2W_SERVER"),
				MainConfig.getInstance2().getStringOrNull("URL_P2W_DOCUMENT"));

		int i = 0;
		// Fixed parameters come from numbered config entries and stop at the first index whose
		// flag is not set; example: flags for 0 and 1 but not 2 add exactly two pairs, and any
		// entry 3 is never read.
		while (MainConfig.getInstance2().getFlag("URL_P2W_KEY_" + i)) {
			params.putParam(MainConfig.getInstance2().getStringOrNull("URL_P2W_KEY_" + i), MainConfig.getInstance2().getStringOrNull("URL_P2W_VAL_" + i));
			i++;
		}

		params.putParam(MainConfig.getInstance2().getStringOrNull("URL_P2W_KEY_BHF_START"), formatLocation(request.getStartLocation()));
		params.putParam(MainConfig.getInstance2().getStringOrNull("URL_P2W_KEY_BHF_ZIEL"), formatLocation(request.getTarget()));

		// Via keys are numbered from 1 and null vias are skipped without renumbering; example:
		// vias at index 0 and 2 give suffixes 1 and 3.
		for (i=0;i<request.getViaCount();i++) {
			if (request.getViaLocation(i) != null) {
				params.putParam(MainConfig.getInstance2().getStringOrNull("URL_P2W_KEY_BHF_VIA") + (i+1), formatLocation(request.getViaLocation(i)));
			}
		}

		// getProductsField must not return null, since equals is called on it; an empty field
		// omits the product key.
		if (!request.getProductsField().equals("")) {
			params.putParam(MainConfig.getInstance2().getStringOrNull("URL_P2W_KEY_PROD"), request.getProductsField());
		}

		return params;
	}

	private UrlRequest buildDepartureParams(StationBoardRequest request) {
		UrlRequest params = new UrlRequest(
				MainConfig.getInstance2().getStringOrNull("URL_ABFAHRTSTAFEL_SERVER"),
				MainConfig.getInstance2().getStringOrNull("URL_ABFAHRTSTAFEL_DOCUMENT"));

		int i = 0;
		while (MainConfig.getInstance2().getFlag("URL_ABFAHRTSTAFEL_KEY_" + i)) {
			params.putParam(MainConfig.getInstance2().getStringOrNull("URL_ABFAHRTSTAFEL_KEY_" + i), MainConfig.getInstance2().getStringOrNull("URL_ABFAHRTSTAFEL_VAL_" + i));
			i++;
		}

		params.putParam(MainConfig.getInstance2().getStringOrNull("URL_ABFAHRTSTAFEL_STATION_KEY"), formatLocation(request.getStartLocation()));
		if (!request.getProductsField().equals("")) {
			// The station board product filter gets the prefix "1:" before the products field,
			// unlike the connection URL.
			params.putParam(MainConfig.getInstance2().getStringOrNull("URL_ABFAHRTSTAFEL_PRODUCTFILTER_KEY"), "1:" + request.getProductsField());
		}
		if (request.getPossibleDestinations() != null) {
			// Only the first possible destination is sent, so the array must hold at least one
			// element when it is non-null.
			params.putParam(MainConfig.getInstance2().getStringOrNull("URL_ABFAHRTSTAFEL_DIRECTIONFILTER_KEY"), formatLocation(request.getPossibleDestinations()[0]));
		}
		if (request.getTextFilter() != null) {
			params.putParam(MainConfig.getInstance2().getStringOrNull("URL_ABFAHRTSTAFEL_TEXTFILTER_KEY"), request.getTextFilter());
		}

		return params;
	}

	/**
	 * Builds an "@"-separated location string; example: a location of type T named Central with id
	 * 42 and zero coordinates gives "A=T@O=Central@L=42".
	 */
	private static String formatLocation(Location2 location) {
		StringBuilder sb = new StringBuilder();

		sb.append("A=");
		sb.append(location.getType());

		sb.append("@O=");
		sb.append(location.getName());

		// An id of 0 means no id and omits the L part.
		if (location.getIdNumber() != 0) {
			sb.append("@L=");
			sb.append(location.getIdNumber());
		}

		// Coordinates are written only if at least one of them is non-zero, and then both are
		// written.
		if (location.getLatitude() != 0 || location.getLongitude() != 0) {
			sb.append("@X=");
			sb.append(location.getLatitude());

			sb.append("@Y=");
			sb.append(location.getLongitude());
		}

		return sb.toString();
	}

}
