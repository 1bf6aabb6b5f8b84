/*
 * Supplies one lazily created, shared policy with a 30000 ms timeout and a listener that ignores
 * every event. Its setters and addCondition return the instance unchanged, so callers cannot alter
 * the shared copy.
 */
package de.talnolor.cache.policy;

import android.support.annotation.NonNull;

import de.talnolor.location2.LocationListener2;

public final class DefaultCachePolicy extends CachePolicy {
    private static CachePolicy instance;

    private DefaultCachePolicy(@NonNull LocationListener2 callback) {
        super(callback);
        // super.setTimeout is called directly because this class's own setTimeout override
        // discards the value.
        super.setTimeout(30000);
    }

    public static CachePolicy getDefault() {
        if (instance == null) {
            NoOpCallback noOpCallback = new NoOpCallback();
            // The chained setTimeout here reaches the no-op override; the timeout already comes
            // from the constructor.
            instance = new DefaultCachePolicy(noOpCallback).setTimeout(30000);
        }

        return instance;
    }

    // the shared default policy ignores all modifications

    @Override
    public CachePolicy setRetries(int retries) {
        return this;
    }

    @Override
    public CachePolicy setTimeout(long timeout) {
        return this;
    }

    @Override
    public CachePolicy addCondition(Condition condition) {
        return this;
    }
}
