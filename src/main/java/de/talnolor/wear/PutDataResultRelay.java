/*
 * Hands the SendMessageResult of the MessageApi.sendMessage call in WearManager.sendMessage to the
 * optional callback passed there. With no callback, the result is dropped.
 */
package de.talnolor.wear;

class PutDataResultRelay implements com.google.android.gms.common.api.ResultCallback<com.google.android.gms.wearable.MessageApi.SendMessageResult> {
	final WearManager wearClient;
	final WearResultCallback callback;

	PutDataResultRelay(WearManager wearClient, WearResultCallback callback) {
		this.wearClient = wearClient;
		this.callback = callback;
	}

	@Override
	public void onResult(com.google.android.gms.wearable.MessageApi.SendMessageResult result) {
		if(callback != null)
			callback.onSuccess(result);
	}
}
