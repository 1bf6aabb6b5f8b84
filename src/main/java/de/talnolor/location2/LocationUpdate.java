/*
 * Immutable status of a location update: LOCATING carries nothing, SUCCESS carries a fix and ERROR
 * carries an error code. The private constructor keeps to these combinations, so getFix is
 * non-null only for SUCCESS.
 */
package de.talnolor.location2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class LocationUpdate {

    @Nullable
    private final LocationFix fix;

    @NonNull
    private final LocationState state;

    @Nullable
    private final LocationError error;

    private LocationUpdate(@Nullable LocationFix fix,
                           @NonNull LocationState state,
                           @Nullable LocationError error) {
        this.state = state;
        this.fix = fix;
        this.error = error;
    }

    public static LocationUpdate locating() {
        return new LocationUpdate(null, LocationState.LOCATING, null);
    }

    public static LocationUpdate success(@NonNull LocationFix position) {
        return new LocationUpdate(position, LocationState.SUCCESS, null);
    }

    /**
     * A null error is accepted and stored as is.
     */
    public static LocationUpdate failure(@Nullable LocationError error) {
        return new LocationUpdate(null, LocationState.ERROR, error);
    }

    @NonNull
    public LocationState getState() {
        return state;
    }

    @Nullable
    public LocationFix getFix() {
        return fix;
    }

}
