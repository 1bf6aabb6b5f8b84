/*
 * Accepts a location fix only when its UTC time is no more than maxAgeMillis before the current
 * time; the shared DEFAULT allows 10000 ms.
 */
package de.talnolor.cache.policy;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.location2.LocationFix;

public class AgeCondition implements Condition {
    public static final AgeCondition DEFAULT = new AgeCondition(10000);

    private long maxAgeMillis;

    @SuppressWarnings("WeakerAccess")
    public AgeCondition(long maxAgeMillis) {
        this.maxAgeMillis = maxAgeMillis;
    }

    @Override
    public boolean accepts(LocationFix locationFix) {
        long fixMillis = locationFix.getTime().getUtcMillis();
        long nowMillis = new TalnolorDateTime().getUtcMillis();
        // a negative maximum age accepts fixes of any age
        long minAcceptedMillis = (maxAgeMillis >= 0) ? nowMillis - maxAgeMillis : 0;

        // Example: with maxAgeMillis 10000 and now at 50000, the minimum is 40000, so a fix at
        // 39999 is rejected and one at 40000 passes.
        return minAcceptedMillis <= fixMillis;
    }
}
