/*
 * Holds a timeout, a retry count, an ordered list of conditions and the listener to notify; a fix
 * passes only if every condition accepts it. Setters and addCondition return the same instance so
 * calls can be chained, and subclasses may override them.
 */
package de.talnolor.cache.policy;

import android.support.annotation.NonNull;

import de.talnolor.location2.LocationFix;
import de.talnolor.location2.LocationListener2;

import java.util.ArrayList;
import java.util.List;

public class CachePolicy {
    /**
     * Timeout and retries stay zero until a setter changes them.
     */
    private long timeout = 0;
    private int retries = 0;
    private List<Condition> conditions = new ArrayList<>();
    private LocationListener2 callback;

    public CachePolicy(@NonNull LocationListener2 callback) {
        this.callback = callback;
    }

    /**
     * Conditions run in insertion order and the first rejection ends the loop, so later conditions
     * are not called; with an empty list every fix is accepted.
     */
    public final boolean accepts(LocationFix locationFix) {
        for (Condition c : conditions) {
            if (!c.accepts(locationFix)) {
                return false;
            }
        }

        return true;
    }

    public CachePolicy addCondition(Condition condition) {
        conditions.add(condition);
        return this;
    }

    public long getTimeout() {
        return timeout;
    }

    public CachePolicy setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public int getRetries() {
        return retries;
    }

    public CachePolicy setRetries(int retries) {
        this.retries = retries;
        return this;
    }

    public LocationListener2 getCallback() {
        return callback;
    }
}
