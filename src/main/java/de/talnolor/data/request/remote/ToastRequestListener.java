/*
 * Reports the outcome of each remote request as a short toast and hands loaded results to
 * FavoriteManager through Runnables run on BackgroundExecutor. URL results show when the relation
 * will be available; data results name the start, and for connections also the target. Errors show
 * their message. Progress, cancel and finish events are ignored.
 */
package de.talnolor.data.request.remote;

import android.content.Context;
import android.widget.Toast;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.common.R;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.BackgroundExecutor;
import de.talnolor.utils.ErrorMessages;
import de.talnolor.utils.TextFormatter;

public class ToastRequestListener implements RemoteRequestListener {

	private final Context context;

	public ToastRequestListener(Context context) {
		this.context = context;
	}

	@Override
	public void onUrlLoaded(UrlResult urlResult) {
		// The favorites update is queued before the toast is built, so it does not depend on the
		// toast succeeding.
		BackgroundExecutor.execute(new UrlResultPostTask(this, urlResult));
		// The text is built from the current time and the time delivered with the result.
		Toast.makeText(context, TextFormatter.formatRelationAvailability(context, new TalnolorDateTime(), urlResult.getTime(), false), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDataLoaded(RawResponse response) {
		RequestParams request = response.getRequest();

		BackgroundExecutor.execute(new DataResultPostTask(this, request, response));

		// getStartLocation is taken from the RequestParams type, so it serves both connection and
		// station board requests.
		String startName = request.getStartLocation().getName();
		String message;
		if (request instanceof ConnectionRequest) {
			String endName = ((ConnectionRequest) request).getTarget().getName();
			message = context.getString(R.string.haf_p2w_connections_downloaded, startName, endName);
		} else {
			message = context.getString(R.string.haf_p2w_stationtable_downloaded, startName);
		}

		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onConnectionError(TalnolorNetworkException e) {
		Toast.makeText(context, ErrorMessages.getErrorMessage(context, e), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestError(RequestErrorInfo errorInfo) {
		// buildResponse in RemoteRequestService fills the detail with a server, resource or
		// generic text; the other error paths supply their own detail.
		Toast.makeText(context, errorInfo.getDetail(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onData(byte[] data) {
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onFinish() {
	}

}
