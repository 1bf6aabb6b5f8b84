package de.talnolor.data.request.connection;

import de.talnolor.data.request.AsyncRequest;
import de.talnolor.data.binary.PlnConnectionHolder;

/**
 * Scrolls the offline connection result in the given direction.
 */
class FetchTimetableTask
	extends AsyncRequest<PlnConnectionHolder> {

	/**
	 * The scroll direction.
	 */
	boolean forward;

	/**
	 * Holds the owner of the result.
	 */
	final FetchOfflineConnectionsTask owner;

	/**
	 * Forwards the action events to the listeners.
	 */
	private ActionTask task;

	/**
	 * Creates new instance.
	 *
	 * @param owner
	 * @param forward
	 */
	public FetchTimetableTask(FetchOfflineConnectionsTask owner, boolean forward){
		this.owner = owner;
		this.forward = forward;
		this.task = new ScrollTask(owner,this.forward);
	}

	@Override protected void onResult(PlnConnectionHolder result) {
		deliverResult(result);
	}

	@Override protected void onPreExecute() {
		task.executeNow();
	}

	@Override protected PlnConnectionHolder doInBackground() {
		return postCancelled();
	}

	protected PlnConnectionHolder postCancelled() {
		// Assumes the owner's result is a PlnConnectionHolder, which FetchP2WResultTask stores. It
		// runs 3 as its second argument in the chosen direction.
		PlnConnectionHolder holder = (PlnConnectionHolder) owner.connectionSet;
		holder.matches(forward,3);
		return holder;
	}

	protected void deliverResult(PlnConnectionHolder result)
	{
		// ActionTask.onCancel reports the loaded set and the finished scroll, so this works as
		// completion, not abort.
		task.onCancel();
	}
}
