/*
 * Wraps an optional WearResultCallback for WearDataSender and forwards onSuccess, buildClient and
 * onError to it unchanged. When the delegate is null, each call is silently dropped.
 */
package de.talnolor.wear;

class ForwardingCallbackTwo implements WearResultCallback {
	final WearDataSender owner;
	final WearResultCallback delegate;
	ForwardingCallbackTwo(WearDataSender owner, WearResultCallback delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}

	@Override
	public void onSuccess(com.google.android.gms.common.api.Result result) {
		if(delegate != null)
			delegate.onSuccess(result);
	}

	@Override
	public void buildClient() {
		if(delegate != null)
			delegate.buildClient();
	}

	@Override
	public void onError(String reason) {
		if(delegate != null)
			delegate.onError(reason);
	}
}
