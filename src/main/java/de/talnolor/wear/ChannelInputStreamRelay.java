package de.talnolor.wear;

class ChannelInputStreamRelay implements com.google.android.gms.common.api.ae<com.google.android.gms.wearable.e> {
	final WearManager wearClient;
	final WearResultCallback callback;

	ChannelInputStreamRelay(WearManager wearClient, WearResultCallback callback) {
		this.wearClient = wearClient;
		this.callback = callback;
	}

	@Override
	public void a(com.google.android.gms.wearable.e result) {
		// Not null-checked: callback must be non-null, as getChannelInputStream requires.
		callback.onSuccess(result);
	}
}
