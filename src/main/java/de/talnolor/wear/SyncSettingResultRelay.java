package de.talnolor.wear;

import android.support.annotation.NonNull;

class SyncSettingResultRelay implements com.google.android.gms.common.api.ae<com.google.android.gms.wearable.q> {
	final WearManager wearClient;
	final WearResultCallback callback;

	SyncSettingResultRelay(WearManager wearClient, WearResultCallback callback) {
		this.wearClient = wearClient;
		this.callback = callback;
	}

	@Override
	public void a(@NonNull com.google.android.gms.wearable.q result) {
		// A null callback is allowed. The result is then discarded without notice.
		if(callback != null)
			callback.onSuccess(result);
	}
}
