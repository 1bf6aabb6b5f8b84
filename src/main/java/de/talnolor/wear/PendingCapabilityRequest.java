/*
 * Queued form of WearManager.getCapabilityNodes: run() repeats the lookup on the inherited client
 * after connecting, and buildClient and onError go straight to the stored NodeCallback.
 */
package de.talnolor.wear;

class PendingCapabilityRequest extends WearTask {
	private NodeCallback callback2;
	private String capabilityName;

	PendingCapabilityRequest(WearManager wearClient, String name, NodeCallback callback) {
		// The base class gets null as its callback, so the NodeCallback is kept in callback2.
		super(wearClient, null);
		capabilityName = name;
		callback2 = callback;
	}

	@Override
	public void buildClient() {
		callback2.buildClient();
	}

	@Override
	public void onError(String reason) {
		callback2.onError(reason);
	}

	@Override
	public void run() {
		client.getCapabilityNodes(capabilityName, callback2);
	}
}
