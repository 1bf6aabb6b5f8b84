/*
 * Runs on a background thread to rebuild a connection from a parsed request through
 * ConnectionReconstructor, reporting through a RequestCallbackAdapter. A null result dismisses the
 * parser's loading dialog. Otherwise ConnectionOpener is posted to show the connection.
 */
package de.talnolor.android;

import de.talnolor.app.AppHost;
import de.talnolor.data.Connection2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.net.ConnectionReconstructor;
import de.talnolor.net.HttpClient;
import de.talnolor.utils.ContextUtils;

class RouteConnectionLoader implements Runnable {

	final InterAppUriParser parser;
	final AppHost appContext;
	final ConnectionRequest request;
	final HttpClient task;

	RouteConnectionLoader(InterAppUriParser parser, AppHost appContext,
	                      ConnectionRequest request, HttpClient task) {
		this.parser = parser;
		this.appContext = appContext;
		this.request = request;
		this.task = task;
	}

	@Override
	public void run() {
		Connection2 con = ConnectionReconstructor.reconstruct(
				appContext.getContext(), request, task,
				new RequestCallbackAdapter(parser, appContext));

		if (con == null) {
			parser.dismissDialog(appContext.getContext());
			return;
		}

		// Screen changes are handed to the main thread because this runs on the thread started by
		// InterAppUriParser.
		ContextUtils.runOnMainThread(new ConnectionOpener(this, con));
	}
}
