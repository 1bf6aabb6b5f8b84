/*
 * Loads the result of a FetchOfflineConnectionsTask from its provider's stored binary data.
 * onPreExecute reports the SEARCH action. The background step builds a PlnConnectionHolder, and
 * onResult stores it as the owner's connectionSet. Any exception becomes a P2W_FAILED error.
 */
package de.talnolor.data.request.connection;

import de.talnolor.data.request.AsyncRequest;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.binary.BinaryDataReader;
import de.talnolor.data.binary.PlnConnectionHolder;

/**
 * Reads the connection result from the stored data of the owner's provider.
 */
class FetchP2WResultTask extends AsyncRequest<PlnConnectionHolder> {

	final FetchOfflineConnectionsTask owner;

	/**
	 * Forwards the action events to the listeners.
	 */
	private ActionTask task;

	/**
	 * Creates new instance.
	 *
	 * @param owner
	 */
	FetchP2WResultTask(FetchOfflineConnectionsTask owner){
		this.owner = owner;
		this.task = new ActionTask(owner);
	}

	@Override protected void onResult(PlnConnectionHolder result) {
		setResult(result);
	}

	@Override protected PlnConnectionHolder doInBackground() throws Exception {
		return postCancelled();
	}

	@Override protected void onPreExecute() {
		task.executeNow();
	}

	protected PlnConnectionHolder postCancelled() throws Exception {
		// loadFavorites schedules this task only after getNetworkStatus found a provider.
		BinaryDataReader dataReader = new BinaryDataReader(owner.provider.getData());
		dataReader.setRealtimeDisabled(true);
		PlnConnectionHolder holder = new PlnConnectionHolder(owner.request,dataReader,true);
		holder.matchesDate(owner.request.getDate());
		return holder;
	}

	protected void setResult(PlnConnectionHolder result){
		// This is stored before onCancel, which reports owner.connectionSet as the loaded set.
		owner.connectionSet = result;
		task.onCancel();
	}

	@Override protected void onError(Exception e) {
		task.onRequestError(new RequestErrorInfo(RequestErrorCode.P2W_FAILED, null));
	}
}
