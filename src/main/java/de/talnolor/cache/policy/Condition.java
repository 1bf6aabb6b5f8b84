/*
 * Predicate deciding whether a single location fix is acceptable to a cache policy.
 */
package de.talnolor.cache.policy;

import de.talnolor.location2.LocationFix;

public interface Condition {
    boolean accepts(LocationFix locationFix);
}
