package de.talnolor.wear;

import java.util.Set;

class CapabilityResultRelay implements com.google.android.gms.common.api.ae<com.google.android.gms.wearable.b> {

	final WearManager wearClient;
	final NodeCallback callback;

	CapabilityResultRelay(WearManager wearClient, NodeCallback callback) {
		this.wearClient = wearClient;
		this.callback = callback;
	}

	@Override
	public void a(com.google.android.gms.wearable.b result) {
		// Unwraps the node set and passes it on. Here callback must be non-null.
		Set<com.google.android.gms.wearable.Node> nodes = result.getCapability().getNodes();
		callback.onNodesFound(nodes);
	}
}
