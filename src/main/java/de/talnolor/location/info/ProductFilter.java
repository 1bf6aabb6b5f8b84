/*
 * Mapping function that yields true only for a non-null location of type 1 when configuration
 * neither hides the station board button nor disables departure search; any other input gives
 * false.
 */
package de.talnolor.location.info;

import android.arch.core.util.Function;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.Location2;

class ProductFilter implements Function<Location2, Boolean> {
    final LocationLiveDataHolder owner;

    ProductFilter(LocationLiveDataHolder owner) {
        this.owner = owner;
    }

    @Override
    public Boolean apply(Location2 input) {
        return input != null && input.getType() == 1 && !AppConfig2.getInstance3().hideStationBoardButton() && !AppConfig2.getInstance3().isDepartureSearchDisabled();
    }
}
