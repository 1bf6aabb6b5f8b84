/*
 * Receives the outcome of a single location request; the fix may be null.
 */
package de.talnolor.location2;

import android.support.annotation.Nullable;

public interface LocationCallback {
    void onLocation(@Nullable LocationFix location);
}
