/*
 * Null-safe pass-through callback. Each of the three events reaches the wrapped callback only if
 * one was given. This lets WearDataSender give WearManager a non-null callback even when its own
 * caller passed null.
 */
package de.talnolor.wear;

import com.google.android.gms.common.api.Result;

class DelegatingCallback implements WearResultCallback {

    final WearDataSender sender;
    final WearResultCallback callback;

    DelegatingCallback(WearDataSender sender, WearResultCallback callback) {
        this.sender = sender;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Result result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void buildClient() {
        if (callback != null) {
            callback.buildClient();
        }
    }

    @Override
    public void onError(String err) {
        if (callback != null) {
            callback.onError(err);
        }
    }

}
