/*
 * Yields whether the option description should be shown for a request; the formatter returns false
 * for a null request or when the configuration hides selected options.
 */
package de.talnolor.location.departure;

import android.arch.core.util.Function;

import de.talnolor.data.request.hybrid.StationBoardRequest;

class OptionsFlagMapper implements Function<StationBoardRequest, Boolean> {

    final OptionsViewModel owner;

    final OptionsFormatter formatter;

    OptionsFlagMapper(OptionsViewModel owner, OptionsFormatter formatter) {
        this.owner = owner;
        this.formatter = formatter;
    }

    @Override
    public Boolean apply(StationBoardRequest input) {
        return formatter.hasVisibleOptions(input);
    }

}
