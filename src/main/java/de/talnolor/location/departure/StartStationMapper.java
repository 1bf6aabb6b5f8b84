/*
 * Produces the formatted start station text, used as the station input's content description, for
 * start locations of type 1 or with multi-station tables enabled; otherwise, and for a missing
 * request or start location, it yields null.
 */
package de.talnolor.location.departure;

import android.arch.core.util.Function;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.request.hybrid.StationBoardRequest;

class StartStationMapper implements Function<StationBoardRequest, String> {

    final OptionsViewModel owner;

    final OptionsFormatter formatter;

    StartStationMapper(OptionsViewModel owner, OptionsFormatter formatter) {
        this.owner = owner;
        this.formatter = formatter;
    }

    @Override
    public String apply(StationBoardRequest input) {
        if(input == null || input.getStartLocation() == null) {
            return null;
        }

        if(input.getStartLocation().getType() == 1 || AppConfig2.getInstance3().isMultiStationTableEnabled()) {
            return formatter.formatStartStation(input.getStartLocation());
        }

        return null;
    }

}
