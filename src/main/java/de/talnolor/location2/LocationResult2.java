/*
 * Immutable result of a position lookup, built only through the three factories, so a position is
 * present only in the SUCCESS state.
 */
package de.talnolor.location2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.Location2;

public class LocationResult2 {

    @Nullable
    private final Location2 position;

    @NonNull
    private final LocationState state;

    private LocationResult2(@Nullable Location2 position, @NonNull LocationState state) {
        this.state = state;
        this.position = position;
    }

    public static LocationResult2 locating() {
        return new LocationResult2(null, LocationState.LOCATING);
    }

    public static LocationResult2 success(@NonNull Location2 position) {
        return new LocationResult2(position, LocationState.SUCCESS);
    }

    public static LocationResult2 error() {
        return new LocationResult2(null, LocationState.ERROR);
    }

    @NonNull
    public LocationState getState() {
        return state;
    }

    @Nullable
    public Location2 getPosition() {
        // Null unless the state is SUCCESS, so check getState first.
        return position;
    }
}
