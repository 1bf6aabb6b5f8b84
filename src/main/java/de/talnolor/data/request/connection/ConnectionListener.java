/*
 * Callbacks that a connection request uses to report the start of an action, its loaded result
 * set, its completion, and single reloaded connections. Each method is marked to run on the main
 * thread.
 */
package de.talnolor.data.request.connection;

import android.support.annotation.MainThread;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.RequestListener;

public interface ConnectionListener extends RequestListener {
	@MainThread
	void onConnectionLoaded(Connection2 connection, ConnectionSet2 set);
	@MainThread
	void onAction(ConnectionAction action);
	@MainThread
	void onActionLoaded(ConnectionAction action, ConnectionSet2 set);
	@MainThread
	void onActionDone(ConnectionAction action);
}
