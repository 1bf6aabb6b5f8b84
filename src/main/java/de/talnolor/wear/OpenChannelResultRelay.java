package de.talnolor.wear;

class OpenChannelResultRelay implements com.google.android.gms.common.api.ae<com.google.android.gms.wearable.i> {
	final ChannelOpenerCallback owner;

	OpenChannelResultRelay(ChannelOpenerCallback owner) {
		this.owner = owner;
	}

	@Override
	public void a(com.google.android.gms.wearable.i result) {
		// The result goes straight to the opener's callback, which must be non-null.
		owner.callback.onSuccess(result);
	}
}
