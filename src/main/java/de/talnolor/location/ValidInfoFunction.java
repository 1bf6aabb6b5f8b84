/*
 * Reports whether location info is usable: true for a non-null value whose location type is
 * anything but 99, false for null.
 */
package de.talnolor.location;

import android.arch.core.util.Function;

import de.talnolor.location.info.LocationLinesViewModel;

class ValidInfoFunction implements Function<LocationLinesViewModel, Boolean> {

    final LocationViewModel owner;

    ValidInfoFunction(LocationViewModel owner) {
        this.owner = owner;
    }

    @Override
    public Boolean apply(LocationLinesViewModel infoLiveData) {
        return infoLiveData != null && infoLiveData.getLocation().getType() != 99;
    }

}
