/*
 * Fans each ConnectionListener event out to every listener of the owning ConnectionTask. Events
 * are forwarded only while isActive() holds. FilterConnectionTask overrides isActive() to drop
 * events from a task that is no longer active.
 */
package de.talnolor.data.request.connection;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.RequestListenerBroadcaster;

public class ListenerBroadcaster extends RequestListenerBroadcaster implements
		ConnectionListener {
	final ConnectionTask request;

	protected ListenerBroadcaster(ConnectionTask owner) {
		super(owner);
		request = owner;
	}

	@Override public void onAction(final ConnectionAction action) {
		// Holding the task's monitor serializes delivery among all broadcasters that share this
		// task.
		synchronized(request){
			if (isActive()) {
				for (ConnectionListener listener : request.listeners) {
					listener.onAction(action);
				}
			}
		}
	}

	@Override public void onActionLoaded(final ConnectionAction action,
			final ConnectionSet2 loaded) {
		synchronized(request){
			if (isActive()) {
				for (ConnectionListener listener : request.listeners) {
					listener.onActionLoaded(action,loaded);
				}
			}
		}
	}

	@Override public void onActionDone(final ConnectionAction action) {
		synchronized(request){
			if (isActive()){
				for (ConnectionListener listener : request.listeners) {
					listener.onActionDone(action);
				}
			}
		}
	}

	@Override public void onConnectionLoaded(final Connection2 con, final ConnectionSet2 set) {
		synchronized(request){
			if (isActive()) {
				for (ConnectionListener listener : request.listeners) {
					listener.onConnectionLoaded(con, set);
				}
			}
		}
	}
}
