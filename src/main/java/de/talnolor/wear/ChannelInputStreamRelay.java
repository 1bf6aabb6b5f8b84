/*
 * Passes the result of Channel.getInputStream, requested by WearManager.getChannelInputStream, to
 * a WearResultCallback as onSuccess whatever its status, so the callback must check the status
 * itself.
 */
package de.talnolor.wear;

class ChannelInputStreamRelay implements com.google.android.gms.common.api.ResultCallback<com.google.android.gms.wearable.Channel.GetInputStreamResult> {
	final WearManager wearClient;
	final WearResultCallback callback;

	ChannelInputStreamRelay(WearManager wearClient, WearResultCallback callback) {
		this.wearClient = wearClient;
		this.callback = callback;
	}

	@Override
	public void onResult(com.google.android.gms.wearable.Channel.GetInputStreamResult result) {
		callback.onSuccess(result);
	}
}
