/*
 * Completes WearManager.openChannel by forwarding the OpenChannelResult to the WearResultCallback
 * held by the ChannelOpenerCallback that opened the channel.
 */
package de.talnolor.wear;

class OpenChannelResultRelay implements com.google.android.gms.common.api.ResultCallback<com.google.android.gms.wearable.ChannelApi.OpenChannelResult> {
	final ChannelOpenerCallback owner;

	OpenChannelResultRelay(ChannelOpenerCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(com.google.android.gms.wearable.ChannelApi.OpenChannelResult result) {
		owner.callback.onSuccess(result);
	}
}
