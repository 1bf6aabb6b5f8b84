/*
 * Base for wear requests that are run later. It keeps the WearManager and an optional result
 * callback, so subclasses implement run plus the WearCallback events by forwarding to them.
 */
package de.talnolor.wear;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

abstract class WearTask implements WearCallback, Runnable {
    protected final WearManager client;
    protected final WearResultCallback callback;

    public WearTask(@NonNull WearManager client, @Nullable WearResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

}
