/*
 * Delivers the DeleteDataItemsResult of the DataApi.deleteDataItems call in
 * WearManager.setSyncEnabled to an optional callback. The enabled flag was sent there as the
 * integer 1 or 0.
 */
package de.talnolor.wear;

import android.support.annotation.NonNull;

class SyncSettingResultRelay implements com.google.android.gms.common.api.ResultCallback<com.google.android.gms.wearable.DataApi.DeleteDataItemsResult> {
	final WearManager wearClient;
	final WearResultCallback callback;

	SyncSettingResultRelay(WearManager wearClient, WearResultCallback callback) {
		this.wearClient = wearClient;
		this.callback = callback;
	}

	@Override
	public void onResult(@NonNull com.google.android.gms.wearable.DataApi.DeleteDataItemsResult result) {
		if(callback != null)
			callback.onSuccess(result);
	}
}
