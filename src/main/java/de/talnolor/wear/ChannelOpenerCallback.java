/*
 * Second stage of WearManager.openChannel: once the nodes providing the channel capability are
 * known, it picks one and opens a channel to it, using the capability name as the channel path.
 */
package de.talnolor.wear;

import de.talnolor.common.R;

import java.util.Set;

class ChannelOpenerCallback implements NodeCallback {
	final WearManager wearClient;
	final String capabilityName;
	final WearResultCallback callback;

	ChannelOpenerCallback(WearManager wearClient, String name, WearResultCallback callback) {
		this.wearClient = wearClient;
		this.capabilityName = name;
		this.callback = callback;
	}

	@Override
	public void onNodesFound(Set<com.google.android.gms.wearable.Node> nodes) {
		// findNodeId prefers a nearby node and returns null only when the set is empty.
		String nodeId = WearManager.findNodeId(nodes);
		if(nodeId != null) {
			// The open result reaches the caller's callback through OpenChannelResultRelay, which
			// reads this object's callback field.
			com.google.android.gms.wearable.Wearable.ChannelApi.openChannel(wearClient.apiClient, nodeId, capabilityName).setResultCallback(new OpenChannelResultRelay(this));
		} else {
			// With no node, the caller gets the localized device-offline message through onError.
			onError(wearClient.context.getString(R.string.haf_error_device_offline));
		}
	}

	@Override
	public void buildClient() {
		callback.buildClient();
	}

	@Override
	public void onError(String reason) {
		callback.onError(reason);
	}
}
