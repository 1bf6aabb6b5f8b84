package de.talnolor.wear;

class ChannelOutputStreamRelay implements com.google.android.gms.common.api.ae<com.google.android.gms.wearable.f> {
	final WearManager wearClient;
	final WearResultCallback callback;

	ChannelOutputStreamRelay(WearManager wearClient, WearResultCallback callback) {
		this.wearClient = wearClient;
		this.callback = callback;
	}

	@Override
	public void a(com.google.android.gms.wearable.f result) {
		// Not null-checked: callback must be non-null, as getChannelOutputStream requires.
		callback.onSuccess(result);
	}
}
