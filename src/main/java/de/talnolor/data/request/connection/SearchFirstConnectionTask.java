package de.talnolor.data.request.connection;

import de.talnolor.data.request.AsyncRequest;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.jni.HLibConnectionResult;
import de.talnolor.jni.HLibTalnolorKernel;

/**
 * Lädt über die Kernel-API weitere Verbindungen in der gewählten Richtung.
 *
 * @see de.talnolor.data.request.connection.ConnectionRequestTask#scrollBackward()
 * @see de.talnolor.data.request.connection.ConnectionRequestTask#scrollForward()
 */
class SearchFirstConnectionTask extends AsyncRequest<RequestErrorInfo> {
	final ConnectionRequestTask owner;
	boolean forward;

	/**
	 * Leitet die Aktionsereignisse an die Listener weiter.
	 */
	private ActionTask task;

	public SearchFirstConnectionTask(ConnectionRequestTask owner, boolean forward){
		this.owner = owner;
		this.forward = forward;
		task = new ScrollTask(owner,forward);
	}

	@Override protected void onResult(RequestErrorInfo result) {
		deliver(result);
	}

	@Override protected void onPreExecute() {
		task.executeNow();
	}

	@Override protected RequestErrorInfo doInBackground() {
		return postCancelled();
	}

	/**
	 * Fordert die Kernel-API auf, weitere Verbindungen in der angegebenen
	 * Richtung zu laden, bis zwei weitere vorliegen oder 3 Sekunden vergangen
	 * sind.
	 *
	 * @return ein Fehler, falls der erste Aufruf scheitert, sonst null
	 */
	protected RequestErrorInfo postCancelled(){
		// Waits for two more connections than are present now, e.g. 5 present means it stops at 7.
		// It also stops after 3 seconds.
		final HLibConnectionResult oldres = HLibTalnolorKernel.getConnectionResult();
		int waitforcount = oldres.getConnectionCount() + 2;
		final long timeout = System.currentTimeMillis() + 3000;
		// If the first call fails, the current kernel state is loaded and its error is returned to
		// the listeners.
		if (!HLibTalnolorKernel.setEnabled(forward)){
			owner.loadOfflineResult();
			return owner.connectionSet.getRequestParams();
		}
		while(HLibTalnolorKernel.getConnectionResult().getConnectionCount() < waitforcount
			&& System.currentTimeMillis() < timeout){
			// On cancel it returns null without loading a result, so deliver reports nothing.
			if (this.isCancelled()){
				return null;
			}
			// Each pass asks the kernel for more in the same direction. A false return ends the
			// wait early, but the result is still loaded.
			if (!HLibTalnolorKernel.setEnabled(forward)){
				break;
			}
		}
		owner.loadOfflineResult();
		return null;
	}

	protected void deliver(RequestErrorInfo result){
		if (result == null) {
			return;
		}
		task.onRequestError(result);
	}

	@Override protected void onFinished() {
		task.onFinish();
	}

	@Override protected void onCancelled() {
		task.onCancel();
	}
}
