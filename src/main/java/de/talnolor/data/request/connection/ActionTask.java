package de.talnolor.data.request.connection;

/**
 * Forwards the events of one action of the owner's request to its
 * listeners.
 */
public class ActionTask extends ListenerBroadcaster {
	final ConnectionTask owner4;

	private final ConnectionAction action;

	/**
	 * Without an explicit action, the task reports SEARCH.
	 */
	public ActionTask(ConnectionTask owner) {
		this(owner,ConnectionAction.SEARCH);
	}

	/**
	 * Creates a new ActionTask that is bound to the specified owner and
	 * reports the given action.
	 *
	 * @param owner The request owner.
	 * @param initialAction The action to report.
	 */
	protected ActionTask(ConnectionTask owner, ConnectionAction initialAction){
		super(owner);
		this.owner4 = owner;
		this.action = initialAction;
	}

	/**
	 * Used as the completion signal. It reports the loaded set, then the done action, then passes
	 * on the cancel.
	 */
	@Override public void onCancel() {
		onActionLoaded(action,owner4.connectionSet);
		onActionDone(action);
		super.onCancel();
	}

	/**
	 * Reports the start of the action.
	 */
	public void executeNow(){
		onAction(action);
	}
}
