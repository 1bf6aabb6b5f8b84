/*
 * Yields true when a request exists and, with products left out, still has a non-empty option
 * label; a null request gives false before the formatter is called.
 */
package de.talnolor.location.departure;

import android.arch.core.util.Function;

import de.talnolor.data.request.hybrid.StationBoardRequest;

class OptionsAvailableMapper implements Function<StationBoardRequest, Boolean> {

    final OptionsViewModel owner;

    final OptionsFormatter formatter;

    OptionsAvailableMapper(OptionsViewModel owner, OptionsFormatter formatter) {
        this.owner = owner;
        this.formatter = formatter;
    }

    @Override
    public Boolean apply(StationBoardRequest input) {
        return input != null && formatter.hasAnyOptions(input);
    }


}
