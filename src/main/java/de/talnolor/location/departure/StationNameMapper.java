/*
 * Yields the start location's name as the station input text under the same rule as
 * StartStationMapper: only for type 1 locations or with multi-station tables enabled, else null,
 * which also covers a missing request or start location.
 */
package de.talnolor.location.departure;

import android.arch.core.util.Function;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.request.hybrid.StationBoardRequest;

class StationNameMapper implements Function<StationBoardRequest, String> {

    final OptionsViewModel owner;

    StationNameMapper(OptionsViewModel owner) {
        this.owner = owner;
    }

    @Override
    public String apply(StationBoardRequest input) {
        if(input == null || input.getStartLocation() == null) {
            return null;
        }

        if(input.getStartLocation().getType() == 1 || AppConfig2.getInstance3().isMultiStationTableEnabled()) {
            return input.getStartLocation().getName();
        }

        return null;
    }

}
