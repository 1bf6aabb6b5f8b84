/*
 * Passes the result of Channel.getOutputStream, requested by WearManager.getChannelOutputStream,
 * to a WearResultCallback as onSuccess whatever its status, so the callback must check the status
 * itself.
 */
package de.talnolor.wear;

class ChannelOutputStreamRelay implements com.google.android.gms.common.api.ResultCallback<com.google.android.gms.wearable.Channel.GetOutputStreamResult> {
	final WearManager wearClient;
	final WearResultCallback callback;

	ChannelOutputStreamRelay(WearManager wearClient, WearResultCallback callback) {
		this.wearClient = wearClient;
		this.callback = callback;
	}

	@Override
	public void onResult(com.google.android.gms.wearable.Channel.GetOutputStreamResult result) {
		callback.onSuccess(result);
	}
}
