package de.talnolor.data.request.connection;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;

/**
 * Lädt eine einzelne Verbindung neu.
 */
public class SingleRefreshTask extends ListenerBroadcaster {
	final ConnectionTask owner;

	int index;

	/**
	 * Creates new single refresh task with index -1.
	 *
	 * @param owner
	 */
	public SingleRefreshTask(ConnectionTask owner){
		this(owner,-1);
	}

	/**
	 * Creates new single refresh task.
	 *
	 * @param owner
	 * @param index
	 */
	public SingleRefreshTask(ConnectionTask owner, int index){
		super(owner);
		this.owner = owner;
		this.index = index;
	}

	@Override public void onCancel() {
		if (owner.connectionSet.getCount() > 0) {
			// An index beyond the list falls back to the last connection, e.g. count 3 and index 5
			// refreshes connection 2.
			Connection2 con = owner.connectionSet.getConnection(index >= 0 && owner.connectionSet.getCount() > index ? index : owner.connectionSet.getCount() - 1);
			refreshAt(con,owner.connectionSet);
		} else {
			// With an empty result, only the cancel is passed on; nothing is reported as loaded.
			super.onCancel();
		}
	}

	/**
	 * Reports the loaded connection and the finished single refresh.
	 *
	 * @param con
	 * @param holder
	 */
	public void refreshAt(Connection2 con, ConnectionSet2 holder){
		// Order matters: the loaded connection comes first, then the REFRESH_SINGLE completion,
		// then the cancel.
		onConnectionLoaded(con,holder);
		onActionDone(ConnectionAction.REFRESH_SINGLE);
		super.onCancel();
	}
}
