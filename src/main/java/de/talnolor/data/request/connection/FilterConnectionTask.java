package de.talnolor.data.request.connection;

/**
 * A filter for a ConnectionTask. Forwards messages only as long as the
 * filtered task is the active one of the owner.
 *
 * @see
 * de.talnolor.data.request.connection.SwitchingConnectionRequestManager#active
 */
class FilterConnectionTask extends ListenerBroadcaster {
	final SwitchingConnectionRequestManager owner;
	private final ConnectionTask filter;

	FilterConnectionTask(SwitchingConnectionRequestManager owner, ConnectionTask filter) {
		super(owner);
		this.owner = owner;
		this.filter = filter;
	}

	/**
	 * Compares by identity. Once the owner switches its active task, events from the old task are
	 * dropped.
	 */
	@Override protected boolean isActive() {
		return this.filter == owner.active;
	}
}
