/*
 * Mapping function that yields true only for a non-null location of type 1, the same type check
 * the other filters here make.
 */
package de.talnolor.location.info;

import android.arch.core.util.Function;

import de.talnolor.data.Location2;

class StationTypeFilter implements Function<Location2, Boolean> {
    final LocationLiveDataHolder owner;

    StationTypeFilter(LocationLiveDataHolder owner) {
        this.owner = owner;
    }

    @Override
    public Boolean apply(Location2 input) {
        return input != null && input.getType() == 1;
    }
}
