/*
 * Wraps a config-send callback to record a successful sync. On success it stores the current app
 * version code under "lastsyncversion" in the "WearUtils" store, which WearUtils.needsConfigSync
 * later compares against. Errors and a missing wear client are logged in debug builds. All three
 * events are then passed to the optional delegate.
 */
package de.talnolor.wear;

import android.util.Log;

import com.google.android.gms.common.api.Result;

import de.talnolor.cache.StorageManager;
import de.talnolor.utils.ContextUtils;

final class ConfigSyncCallback implements WearResultCallback {
    final WearResultCallback delegate;

    ConfigSyncCallback(WearResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(Result result) {
        // The version is stored before the delegate runs, so a delegate that checks
        // needsConfigSync already sees false in release builds.
        StorageManager.open("WearUtils").put("lastsyncversion", String.valueOf(ContextUtils.getVersionCode()));
        if (delegate != null) {
            delegate.onSuccess(result);
        }
    }

    @Override
    public void buildClient() {
        if (ContextUtils.isDebugBuild()) {
            Log.e("WearUtils", "Tried sending config to wear. Wear is not available");
        }
        if (delegate != null) {
            delegate.buildClient();
        }
    }

    @Override
    public void onError(String message) {
        if (ContextUtils.isDebugBuild()) {
            Log.e("WearUtils", "Error sending config to wear: " + message);
        }
        if (delegate != null) {
            delegate.onError(message);
        }
    }
}
