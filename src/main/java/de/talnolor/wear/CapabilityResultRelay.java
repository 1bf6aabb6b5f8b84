/*
 * Receives the result of the CapabilityApi.getCapability call made by
 * WearManager.getCapabilityNodes and passes the set of nodes that report that capability to the
 * NodeCallback supplied there.
 */
package de.talnolor.wear;

import java.util.Set;

class CapabilityResultRelay implements com.google.android.gms.common.api.ResultCallback<com.google.android.gms.wearable.CapabilityApi.GetCapabilityResult> {

	final WearManager wearClient;
	final NodeCallback callback;

	CapabilityResultRelay(WearManager wearClient, NodeCallback callback) {
		this.wearClient = wearClient;
		this.callback = callback;
	}

	@Override
	public void onResult(com.google.android.gms.wearable.CapabilityApi.GetCapabilityResult result) {
		Set<com.google.android.gms.wearable.Node> nodes = result.getCapability().getNodes();
		callback.onNodesFound(nodes);
	}
}
