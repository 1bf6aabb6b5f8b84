/*
 * Runs on the main thread once RouteConnectionLoader has rebuilt a connection. It switches to the
 * "connection" stack, pushes a new request screen and then a details page for the connection on
 * top of it, and finally closes the parser's loading dialog.
 */
package de.talnolor.android;

import de.talnolor.data.Connection2;
import de.talnolor.data.request.connection.ConnectionRequestFactory;
import de.talnolor.ui.planner.details.ConnectionPage;
import de.talnolor.ui.planner.details.ConnectionRequestScreen;

class ConnectionOpener implements Runnable {

	final RouteConnectionLoader loader;
	final Connection2 con;

	ConnectionOpener(RouteConnectionLoader loader, Connection2 con) {
		this.loader = loader;
		this.con = con;
	}

	@Override
	public void run() {
		loader.appContext.getFragmentStackManager().setActiveStack("connection", false);
		ConnectionRequestScreen crs = new ConnectionRequestScreen(loader.appContext);
		loader.appContext.getFragmentStackManager().replaceFragment(crs, null, "connection", 12);
		// The request screen is pushed first because the details page is placed with that screen
		// as its predecessor.
		ConnectionPage cp = new ConnectionPage(loader.appContext, crs, con, null,
				ConnectionRequestFactory.createRequest(loader.appContext.getContext(), null), false);
		loader.appContext.getFragmentStackManager().replaceFragment(cp, crs, "connection", 7);
		loader.parser.dialog.dismiss();
	}
}
